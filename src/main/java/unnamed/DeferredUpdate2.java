package unnamed;

final class DeferredUpdate2 implements Runnable {
    private DeferredUpdateTask2 task;

    DeferredUpdate2(DeferredUpdateTask2 task1) {
        this.task = task1;
    }

    /**
     * The row is shown or hidden to match the application's visibility at the moment this runs.
     */
    public final void run() {
        if (this.task.app.isVisible())
            AddressTableModel.showRow(this.task.owner, this.task.app);
        else
            AddressTableModel.hideRow(this.task.owner, this.task.app);
    }
}
