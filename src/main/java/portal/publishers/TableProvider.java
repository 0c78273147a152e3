/*
 * Listener that ignores its arguments and returns the owner's current table on each call.
 */
package portal.publishers;

final class TableProvider implements Listener {
    TableProvider(TableOwner arg) {
        this.owner = arg;
    }

    public final Object call(Object[] args) {
        TableOwner h = this.owner;
        return h.table;
    }

    private TableOwner owner;

}
