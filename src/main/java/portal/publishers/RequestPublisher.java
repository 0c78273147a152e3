package portal.publishers;

import unnamed.Notifiable;
import unnamed.ComponentController;
import unnamed.ControllerSource;
import unnamed.DeviceHandle;
import unnamed.FrameworkNode;
import unnamed.IntValue;
import unnamed.LoaderOptions;
import unnamed.RequestKey;
import unnamed.TableObjectKey;
import unnamed.RefreshableLoader;

import wmt.common.framework.ContextId;

/**
 * The value of one object of the terminal: the object a request key names, read through a table
 * of that object in the key's context; the key's instance selects the row (instance n is row
 * n-1, no instance the first row); a sampled key's table is read again every level ms. Values
 * set are held as pending changes of the table, which
 * the session's commit sends.
 */
public final class RequestPublisher implements DeviceHandle, ResettableOperator {

    private final RequestKey request;
    private final PublishedTable table;

    /**
     * @param request the object, context and instance.
     * @param services the session's request services.
     */
    public RequestPublisher(final RequestKey request, final ControllerSource services) {
        this.request = request;
        this.table = new PublishedTable(
                TableObjectKey.createSingle(new FrameworkNode(request.getFramework()), request.getDefinition(), request.isSampled() ? request.getCount() : 0),
                services.getController(), new LoaderOptions());
    }

    /** @return the row of the key's instance. */
    private int row() {
        final IntValue instance = request.getOptions();
        return instance == null || instance.isEmpty() ? 0 : Math.max(0, instance.get(instance.size() - 1) - 1);
    }

    public final Object getValue() {
        return row() < table.getRowCount() ? table.getValue(row(), request.getDefinition()) : null;
    }

    /** @return the value of the row that many rows after the key's (a table object's later instance). */
    public final Object getValue(final int offset) {
        return offset >= 0 && row() + offset < table.getRowCount() ? table.getValue(row() + offset, request.getDefinition()) : null;
    }

    public final boolean setValue(final Object value) {
        return row() < table.getRowCount() && table.setValue(row(), request.getDefinition(), value);
    }

    public final boolean isBound() {
        return table.isBound();
    }

    public final boolean isReadOnly() {
        return table.isReadOnly();
    }

    public final Diagnostics getState() {
        return table.getState();
    }

    /** A sampled value is read again only while someone watches it (DataLoader: loads run while visible). */
    public final void addListener(final Notifiable listener) {
        table.addListener(listener);
        if (request.isSampled())
            ((unnamed.DataLoader) table.getRoot()).setVisibleState(true);
    }

    public final void removeListener(final Notifiable listener) {
        table.removeListener(listener);
        if (request.isSampled() && !table.hasListeners())
            ((unnamed.DataLoader) table.getRoot()).setVisibleState(false);
    }

    public final boolean hasListeners() {
        return table.hasListeners();
    }

    public final RefreshableLoader getRoot() {
        return table.getRoot();
    }

    public final void attach(final ComponentController controller) {
        table.attach(controller);
    }

    public final void start() {
        table.start();
    }

    /** @return whether a value set is waiting to be sent. */
    public final boolean isEnabled() {
        return row() < table.getRowCount() && table.isRowModified(row());
    }

    public final boolean isActive() {
        return table.isActive();
    }

    /** @return whether anyone watches the value. */
    public final boolean isOpen() {
        return table.hasListeners();
    }

    public final boolean accepts(final ContextId context) {
        return table.accepts(context);
    }

    public final String toString() {
        return "RequestPublisher: " + request;
    }

    /** @return the value last read from the terminal, without any value set since. */
    public final Object getResult() {
        return row() < table.getRowCount() ? table.getRawValue(row(), request.getDefinition()) : null;
    }

    /** Drops a value set and not yet sent: the value goes back to the one read. */
    public final void reset() {
        final Object result = getResult();
        if (result != null) {
            setValue(result);
        }
    }
}
