/*
 * Listener that ignores its arguments and returns the owner's table columns on each call.
 */
package portal.publishers;

final class ColumnsProvider implements Listener {
    private TableOwner owner;

    ColumnsProvider(TableOwner arg) {
        this.owner = arg;
    }

    public final Object call(Object[] args) {
        TableOwner h = this.owner;

        return h.table.getColumns();
    }

}
