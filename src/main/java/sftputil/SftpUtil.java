/*
 * Uploads or downloads a single file over SFTP with the j2ssh library, taking every setting from
 * the public propiedades object. Callers fill propiedades, then call conectar to open an SSH
 * session and authenticate by password. After that, subir or bajar each open their own SFTP
 * channel on the shared session, change to the remote folder, transfer the file and quit, and
 * desconectar ends the session. Failures are logged and returned as false rather than thrown.
 */
package sftputil;

import com.sshtools.j2ssh.SftpClient;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;


import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SftpUtil {

    /**
     * Null until conectar runs, so conectar must come before desconectar, subir or bajar.
     */
    private SshClient ssh;
    /**
     * Public so callers can set host, credentials and paths directly before connecting.
     */
    public Propiedades propiedades;

    public SftpUtil() {
        this.propiedades = new Propiedades();
    }

    public boolean conectar() {
        try {
            ssh = new SshClient();
            ssh.connect(propiedades.getHost(), propiedades.getPort());

            //------ Authentication function ---------------------
            PasswordAuthenticationClient passwordAuthenticationClient = new PasswordAuthenticationClient();
            passwordAuthenticationClient.setUsername(propiedades.getUserId());
            passwordAuthenticationClient.setPassword(propiedades.getPassword());
            int result = ssh.authenticate(passwordAuthenticationClient);

            //------ Check if authentication was successful ------
            if (result != AuthenticationProtocolState.COMPLETE) {
                throw new Exception("Login to " + propiedades.getHost() + ":" + propiedades.getPort() + " "
                        + propiedades.getUserId() + " failed");
            }
            return true;

        } catch (IOException ex) {
            Logger.getLogger(SftpUtil.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(SftpUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public void desconectar() {
        ssh.disconnect();
    }

    public boolean subir() {
        try {
            SftpClient cliente = ssh.openSftpClient();
            cliente.cd(propiedades.getFolderRemoto());
            // Only the local path is given, built as folderLocal plus fileLocal.
            cliente.put(propiedades.getFolderLocal() + propiedades.getFileLocal());
            // Closes only the SFTP channel. The SSH session stays open for further transfers until
            // desconectar.
            cliente.quit();
            return true;
        } catch (IOException ex) {
            Logger.getLogger(SftpUtil.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public boolean bajar() {
        try {
            SftpClient cliente = ssh.openSftpClient();
            cliente.cd(propiedades.getFolderRemoto());
            // The remote name is resolved inside the folder set by cd above.
            cliente.get(propiedades.getFileRemoto(), propiedades.getFolderLocal() + propiedades.getFileLocal()); 
            cliente.quit();
            return true;
        } catch (IOException ex) {
            Logger.getLogger(SftpUtil.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

}
