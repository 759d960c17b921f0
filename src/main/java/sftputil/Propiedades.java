/*
 * Holds the connection settings and file locations for one SFTP transfer as plain mutable fields,
 * with no validation. SftpUtil reads these values and joins each folder to its file name by plain
 * string concatenation, so a folder value needs its own trailing separator: "/data/" plus "in.csv"
 * gives "/data/in.csv", but "/data" gives "/datain.csv".
 */
package sftputil;

public class Propiedades {

    private String host;
    private String userId;
    private String password;
    /**
     * Passed unchanged to the SSH connect call. It stays 0 until it is set.
     */
    private int port;
    private String folderLocal;
    private String folderRemoto;
    /**
     * Serves as both the upload source and the download target, always under folderLocal.
     */
    private String fileLocal;
    /**
     * Read only when downloading. The upload passes just the local path.
     */
    private String fileRemoto;

    /**
     * Leaves every string null and port 0, so all setters must be called before connecting.
     */
    public Propiedades() {

    }

    public Propiedades(String host, String userId, String password, int port, String folderLocal, String folderRemoto, String fileLocal, String fileRemoto) {
        this.host = host;
        this.userId = userId;
        this.password = password;
        this.port = port;
        this.folderLocal = folderLocal;
        this.folderRemoto = folderRemoto;
        this.fileLocal = fileLocal;
        this.fileRemoto = fileRemoto;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getFolderLocal() {
        return folderLocal;
    }

    public void setFolderLocal(String folderLocal) {
        this.folderLocal = folderLocal;
    }

    public String getFolderRemoto() {
        return folderRemoto;
    }

    public void setFolderRemoto(String folderRemoto) {
        this.folderRemoto = folderRemoto;
    }

    public String getFileLocal() {
        return fileLocal;
    }

    public void setFileLocal(String fileLocal) {
        this.fileLocal = fileLocal;
    }

    public String getFileRemoto() {
        return fileRemoto;
    }

    public void setFileRemoto(String fileRemoto) {
        this.fileRemoto = fileRemoto;
    }

}
