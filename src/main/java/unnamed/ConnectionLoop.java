package unnamed;

import java.io.IOException;
import java.net.Socket;

final class ConnectionLoop implements Runnable
{
    private ConnectionMonitor  owner;
    
    ConnectionLoop(final ConnectionMonitor owner) {
        this.owner = owner;
    }
    
    /**
     * Runs until the thread ends: on any failure the error is logged, the socket is closed and it
     * tries again after 5 s. The socket is never connected here, so getting its streams fails
     * first.
     */
    public final void run() {
        while (true) {
            try {
                this.owner.socket = new Socket();
                // Reads block for at most 5 s and keep-alive is turned on for each attempt.
                this.owner.socket.setSoTimeout(5000);
                this.owner.socket.setKeepAlive(true);
                this.owner.output = this.owner.socket.getOutputStream();
                this.owner.input = this.owner.socket.getInputStream();
                this.owner.getFromHeader();
                this.owner.getAuthentication();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    this.owner.socket.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            try {
                Thread.sleep(5000L);
            }
            catch (InterruptedException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
