package wmt.common.app;

import java.io.IOException;

/**
 * Sends the discovery poll every three seconds until the finder stops; after four failed sends in
 * a row the finder's listeners are told that discovery failed.
 */
final class DiscoveryPollTask implements Runnable {

    private final ServerFinder finder;

    DiscoveryPollTask(ServerFinder finder) {
        this.finder = finder;
    }

    public final void run() {
        while (!Thread.currentThread().isInterrupted() && finder.waiterSocket != null) {
            try {
                finder.sendPoll();
                finder.retryCount = 0;
            } catch (IOException e) {
                if (++finder.retryCount > 3) {
                    e.printStackTrace();
                    finder.notifyListeners();
                    return;
                }
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
