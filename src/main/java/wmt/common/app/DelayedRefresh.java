/*
 * Runnable that waits about one second, ignoring any exception from the sleep, including an
 * interruption, and then calls RadioVersionReaderInternal.access$700 on its target.
 */
package wmt.common.app;

final class DelayedRefresh implements Runnable {
    private RadioVersionReaderInternal target;

    DelayedRefresh(final RadioVersionReaderInternal target) {
        this.target = target;
    }

    public final void run() {
        try {
            Thread.sleep(1000L);
        }
        catch (Exception ex) {}
        RadioVersionReaderInternal.access$700(this.target);
    }
}
