package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small read-only FTP server that lets one user fetch the files under a folder (passive mode,
 * binary transfers). The terminal uses it to pull a software pack from the client.
 */
public final class FtpServer implements Runnable {

    private ServerSocket server;
    private String user;
    private File root;
    private volatile boolean running;

    /**
     * Starts serving on an ephemeral port of the address.
     *
     * @return False if the server could not be started.
     */
    public boolean start(InetAddress address, String user, String rootDir) {
        try {
            this.user = user;
            this.root = new File(rootDir).getCanonicalFile();
            server = new ServerSocket(0, 5, address);
            running = true;
            Thread thread = new Thread(this, "FtpServer");
            thread.setDaemon(true);
            thread.start();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stops accepting sessions. */
    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public InetAddress getAddress() {
        return server.getInetAddress();
    }

    public void run() {
        while (running) {
            try {
                final Socket socket = server.accept();
                Thread session = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                }, "FtpSession");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        ServerSocket passive = null;
        String cwd = "/";
        boolean loggedIn = false;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            reply(out, "220 Ready");
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String argument = space < 0 ? "" : line.substring(space + 1).trim();
                if (command.equals("USER")) {
                    loggedIn = argument.equals(user);
                    reply(out, loggedIn ? "331 Password required" : "530 Unknown user");
                } else if (command.equals("PASS")) {
                    reply(out, loggedIn ? "230 Logged in" : "530 Not logged in");
                } else if (command.equals("QUIT")) {
                    reply(out, "221 Bye");
                    break;
                } else if (!loggedIn) {
                    reply(out, "530 Not logged in");
                } else if (command.equals("SYST")) {
                    reply(out, "215 UNIX Type: L8");
                } else if (command.equals("TYPE") || command.equals("NOOP") || command.equals("MODE")
                    || command.equals("STRU")) {
                    reply(out, "200 OK");
                } else if (command.equals("PWD")) {
                    reply(out, "257 \"" + cwd + "\"");
                } else if (command.equals("CWD")) {
                    String next = resolve(cwd, argument);
                    if (file(next).isDirectory()) {
                        cwd = next;
                        reply(out, "250 OK");
                    } else {
                        reply(out, "550 No such folder");
                    }
                } else if (command.equals("CDUP")) {
                    cwd = resolve(cwd, "..");
                    reply(out, "250 OK");
                } else if (command.equals("SIZE")) {
                    File f = file(resolve(cwd, argument));
                    reply(out, f.isFile() ? "213 " + f.length() : "550 No such file");
                } else if (command.equals("PASV")) {
                    if (passive != null) {
                        passive.close();
                    }
                    passive = new ServerSocket(0, 1, socket.getLocalAddress());
                    byte[] a = socket.getLocalAddress().getAddress();
                    int port = passive.getLocalPort();
                    reply(out, "227 Entering Passive Mode (" + (a[0] & 255) + "," + (a[1] & 255) + "," + (a[2] & 255) + ","
                        + (a[3] & 255) + "," + (port >> 8) + "," + (port & 255) + ")");
                } else if (command.equals("RETR") || command.equals("LIST") || command.equals("NLST")) {
                    if (passive == null) {
                        reply(out, "425 Use PASV first");
                        continue;
                    }
                    File f = file(resolve(cwd, command.equals("RETR") ? argument : argument.startsWith("-") ? "" : argument));
                    if (command.equals("RETR") ? !f.isFile() : !f.exists()) {
                        reply(out, "550 Not found");
                        continue;
                    }
                    reply(out, "150 Opening data connection");
                    Socket data = passive.accept();
                    OutputStream os = data.getOutputStream();
                    if (command.equals("RETR")) {
                        InputStream is = new FileInputStream(f);
                        byte[] buffer = new byte[8192];
                        for (int n; (n = is.read(buffer)) > 0;) {
                            os.write(buffer, 0, n);
                        }
                        is.close();
                    } else {
                        File[] files = f.isDirectory() ? f.listFiles() : new File[] {f};
                        StringBuffer list = new StringBuffer();
                        for (int i = 0; files != null && i < files.length; i++) {
                            list.append(command.equals("NLST") ? files[i].getName()
                                : (files[i].isDirectory() ? "d" : "-") + "r--r--r-- 1 ftp ftp " + files[i].length()
                                + " Jan 1 00:00 " + files[i].getName()).append("\r\n");
                        }
                        os.write(list.toString().getBytes("ISO-8859-1"));
                    }
                    data.close();
                    passive.close();
                    passive = null;
                    reply(out, "226 Transfer complete");
                } else {
                    reply(out, "502 Not implemented");
                }
            }
        } catch (IOException e) {
            // the session ends
        } finally {
            try {
                if (passive != null) {
                    passive.close();
                }
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static void reply(PrintWriter out, String text) {
        out.print(text + "\r\n");
        out.flush();
    }

    /** The absolute path of a name given relative to the folder, kept inside the root. */
    private static String resolve(String cwd, String name) {
        String path = name.startsWith("/") ? name : cwd + "/" + name;
        StringBuffer result = new StringBuffer();
        String[] parts = path.split("/");
        java.util.LinkedList stack = new java.util.LinkedList();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("..")) {
                if (!stack.isEmpty()) {
                    stack.removeLast();
                }
            } else if (parts[i].length() > 0 && !parts[i].equals(".")) {
                stack.add(parts[i]);
            }
        }
        for (int i = 0; i < stack.size(); i++) {
            result.append('/').append(stack.get(i));
        }
        return result.length() == 0 ? "/" : result.toString();
    }

    private File file(String path) {
        return new File(root, path.substring(1));
    }
}
