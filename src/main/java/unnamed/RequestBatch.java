package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of set requests that is sent to a session as one transaction.
 * Batches are ordered by the indices of their attribute definitions.
 */
final class RequestBatch
        implements Comparable
{
    /**
     * Creates a new batch request.
     *
     * @param source   connection to destination
     * @param ref      attribute identifier
     * @param value    value to set in MIB
     * @param callback notified when the batch is cancelled
     */
    public RequestBatch(
            final RequestDispatcher source,
            final ScopeSource ref,
            final Object value,
            final Notifiable callback)
    {
        m_source = source;
        m_references.add(ref);
        m_values.add(value);
        m_callback = callback;
    }

    /**
     * Batches are ordered by the indices of their references in turn; when one is a prefix of the
     * other, the shorter sorts first.
     */
    public int compareTo(final Object other)
    {
        int z;
        final RequestBatch that = (RequestBatch) other;

        for (int i = 0; i < m_references.size() && i < that.m_references.size(); i++)
        {
            // Plain subtraction can overflow when indices are very far apart in sign.
            z = ((ScopeSource) m_references.get(i)).getDefinition().getIndex() - ((ScopeSource) that.m_references.get(i)).getDefinition().getIndex();

            if (z != 0)
            {
                return z;
            }
        }

        // Example: [3] against [3,5] gives 1-2 = -1.
        return m_references.size() - that.m_references.size();
    }

  /**
     * Performs a request batch, setting values in the MIB to the
     * corresponding values of the batch.
     *
     * @param callback executed when request batch completes
     */
    public void sendBatch(Notifiable callback)
    {
        // One request per reference, with m_values in step by index, all sent in a single
        // transaction.
        final Transaction txn = new Transaction();
        for (int i = 0; i < m_references.size(); i++)
        {
            final ScopeSource ref = (ScopeSource) m_references.get(i);
            final Object value = m_values.get(i);
            final MessageBase req = ObjectDefinitions.createAttribute(ref.getDefinition(), ref.getOptions(), ref.getSecondValue());
            req.setValue(value);
            req.setInstance(ref.getOptions());
            txn.add(req);
        }

        // The callback passed here is forwarded on completion, while m_callback is used only by
        // cancel.
        m_source.send(new BatchReplyListener(this, callback), txn, RequestFlags.forType(GetRequestType.GSET));
    }

    public void cancel()
    {
        // Cancel only notifies the callback and sends nothing. A value the device refused is not
        // taken as written: its edit stays pending.
        if (!refused)
        {
            m_callback.invoke();
        }
    }

    /** Whether the device refused a value of the batch (BatchReplyListener). */
    boolean refused;

  /**
     * Connection to device.
     */
    private final RequestDispatcher m_source;

    /**
     * Callback notified on cancel.
     */
    private final Notifiable m_callback;

    /**
     * Values to set, one for each reference.
     */
    private final List m_values = new ArrayList();

    /**
     * Scoped properties describing MIBs to set in remote entity.
     */
    private final List m_references = new ArrayList();
}
