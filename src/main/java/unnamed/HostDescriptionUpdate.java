package unnamed;

final class HostDescriptionUpdate implements Runnable {
    private HostUpdateTask task;

    HostDescriptionUpdate(HostUpdateTask task) {
        this.task = task;
    }

    /**
     * A described host updates the rows of its address; an undescribed one takes the description
     * of the first described row of its address.
     */
    public final void run() {
        if (this.task.getHost().hasDescription())
            AddressTableModel.updateMatchingRows(this.task.getModel(), this.task.getHost());
        else
            AddressTableModel.fillFromMatchingRow(this.task.getModel(), this.task.getHost());
    }
}
