/*
 * Runs one connect, upload, download and disconnect cycle against a real server, building
 * Propiedades from eight command-line arguments, where the fourth must parse as the port.
 */
package sftputil;

public class Ejemplo {

    public static void main(String[] args) {
        SftpUtil sftp = new SftpUtil();
        sftp.propiedades = new Propiedades(args[0], args[1], args[2], Integer.parseInt(args[3]),
                args[4], args[5], args[6], args[7]);
        System.out.println("conectar: " + sftp.conectar());
        System.out.println("subir: " + sftp.subir());
        System.out.println("bajar: " + sftp.bajar());
        sftp.desconectar();
        System.out.println("desconectar: hecho");
    }
}
