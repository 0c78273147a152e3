/*
 * Holds a code and a message for the owner and enqueues them with a first argument of 1, but only
 * while the owner's booting flag is set; otherwise run does nothing.
 */
package wmt.radiodist.app;

final class NotifyTask
implements Runnable {
    private int code;
    private String message;
    private RadioWmtBuilderInternal owner;

    NotifyTask(RadioWmtBuilderInternal radioWmtBuilderInternal, int n, String string) {
        this.owner = radioWmtBuilderInternal;
        this.code = n;
        this.message = string;
    }

    @Override
    public final void run() {
        if (this.owner.booting) {
            this.owner.enqueueEvent(1, this.code, this.message);
        }
    }
}
