/*
 * Tests SftpUtil against an embedded Apache MINA SSHD server that starts once per class on a free
 * local port, with a virtual file system rooted in a temporary remoto folder and a sibling local
 * folder. Before each test a fresh instance logs in with the accepted password, so every test
 * begins connected. The tests then check a wrong password, upload, download and use after
 * disconnecting, judged by the boolean results and, for transfers, by the bytes on disk.
 */
package sftputil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import static org.junit.Assert.*;

public class SftpUtilTest {

    @ClassRule
    public static TemporaryFolder carpeta = new TemporaryFolder();
    private static SshServer servidor;
    private static File local;
    private static File remoto;
    private SftpUtil sftp;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        local = carpeta.newFolder("local");
        remoto = carpeta.newFolder("remoto");
        servidor = SshServer.setUpDefaultServer();
        servidor.setHost("localhost");
        // Port 0 lets the operating system pick a free port; nuevo reads the bound port back from
        // servidor after start.
        servidor.setPort(0);
        SimpleGeneratorHostKeyProvider llave = new SimpleGeneratorHostKeyProvider(new File(carpeta.getRoot(), "host.ser").toPath());
        llave.setAlgorithm("RSA");
        servidor.setKeyPairProvider(llave);
        // The server offers only these key exchange, signature, cipher and MAC algorithms, so the
        // client must support dhg1, RSA, 3DES-CBC and HMAC-SHA1 to connect at all.
        servidor.setKeyExchangeFactories(Collections.singletonList(ServerBuilder.DH2KEX.apply(BuiltinDHFactories.dhg1)));
        servidor.setSignatureFactories(Collections.singletonList(BuiltinSignatures.rsa));
        servidor.setCipherFactories(Collections.singletonList(BuiltinCiphers.tripledescbc));
        servidor.setMacFactories(Collections.singletonList(BuiltinMacs.hmacsha1));
        // Only the pair usuario/clave authenticates, which conectarConClaveErroneaDaFalse relies
        // on to get a rejected login.
        servidor.setPasswordAuthenticator((usuario, clave, sesion) -> "usuario".equals(usuario) && "clave".equals(clave));
        servidor.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // Sessions see the remoto folder as their root, so the remote directory "/" used by nuevo
        // maps onto it.
        servidor.setFileSystemFactory(new VirtualFileSystemFactory(remoto.toPath()));
        servidor.start();
    }

    @AfterClass
    public static void detenerServidor() throws Exception {
        servidor.stop();
    }

    @Before
    public void conectarBien() {
        sftp = nuevo("clave");
        assertTrue(sftp.conectar());
    }

    private SftpUtil nuevo(String clave) {
        SftpUtil util = new SftpUtil();
        // The local directory ends with a separator; the tests show an upload keeps the name
        // local.txt on the remote side, and remoto.txt is downloaded locally as local.txt.
        util.propiedades = new Propiedades("localhost", "usuario", clave, servidor.getPort(),
                local.getPath() + File.separator, "/", "local.txt", "remoto.txt");
        // Replaces the JVM-wide standard input with a single "Yes" line before each instance
        // connects.
        System.setIn(new ByteArrayInputStream("Yes\n".getBytes()));
        return util;
    }

    @Test
    public void conectarConClaveErroneaDaFalse() {
        assertFalse(nuevo("otra").conectar());
    }

    @Test
    public void subir() throws Exception {
        Files.write(new File(local, "local.txt").toPath(), "hola".getBytes());
        assertTrue(sftp.subir());
        assertEquals("hola", new String(Files.readAllBytes(new File(remoto, "local.txt").toPath())));
        // After the name switches to a file absent from local, the upload must report false
        // instead of throwing.
        sftp.propiedades.setFileLocal("falta.txt");
        assertFalse(sftp.subir());
    }

    @Test
    public void bajar() throws Exception {
        Files.write(new File(remoto, "remoto.txt").toPath(), "adios".getBytes());
        assertTrue(sftp.bajar());
        assertEquals("adios", new String(Files.readAllBytes(new File(local, "local.txt").toPath())));
        sftp.propiedades.setFileRemoto("falta.txt");
        assertFalse(sftp.bajar());
    }

    @Test
    public void desconectar() {
        sftp.desconectar();
        // A transfer after desconectar must fail rather than reuse the closed session.
        assertFalse(sftp.subir());
    }
}
