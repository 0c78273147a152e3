/*
 * Runs the wrapped task through TransactionManager.runInTransaction instead of calling it
 * directly.
 */
package unnamed;

final class RunnableDelegate implements Runnable {
    private Runnable task;

    RunnableDelegate(Runnable runnable) {

        this.task = runnable;
    }

    public final void run() {

        TransactionManager.runInTransaction(task);
    }

}
