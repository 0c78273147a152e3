/*
 * When run, completes a pending login by passing the task's session key to its owner's
 * finishLogin.
 */
package wmt.common.framework;

final class DeferredRunnable implements Runnable {
    private LoginHelperThread task;

    DeferredRunnable(LoginHelperThread task) {
        this.task = task;
    }

    public final void run() {
        task.owner.finishLogin(task.sessionKey);
    }
}
