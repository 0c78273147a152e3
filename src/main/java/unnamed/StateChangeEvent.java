package unnamed;

/**
 * Tells a {@link StateChangeListener} that a request ended or a state changed: the source that
 * sent it, an index (0 when the request went through, another value when it failed at the
 * connection level) and, for a request, the transaction with its reply.
 */
public class StateChangeEvent {

    private final Object source;

    private final int index;

    private final Transaction controller;

    /**
     * Creates an event without source, with index 0.
     */
    public StateChangeEvent() {
        this(null, 0, null);
    }

    /**
     * Creates an event without transaction.
     *
     * @param source        The object the event comes from.
     * @param index         0 for success, otherwise the failure or state index.
     */
    public StateChangeEvent(Object source, int index) {
        this(source, index, null);
    }

    /**
     * Creates an event for a request.
     *
     * @param source        The object the event comes from.
     * @param index         0 for success, otherwise the failure index.
     * @param controller    The transaction holding the reply.
     */
    public StateChangeEvent(Object source, int index, Transaction controller) {
        this.source = source;
        this.index = index;
        this.controller = controller;
    }

    /** @return The object the event comes from. */
    public Object getSource() {
        return source;
    }

    /** @return 0 when the request went through, otherwise the failure or state index. */
    public int getIndex() {
        return index;
    }

    /** @return The transaction with the reply, or <code>null</code>. */
    public Transaction getController() {
        return controller;
    }
}
