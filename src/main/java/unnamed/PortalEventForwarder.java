/*
 * Passes values, transaction events and flush requests straight to the EventRelay given at
 * construction; it adds no buffering or filtering of its own.
 */
package unnamed;

/**
 * 实现从事件源转发事件和值到目标接收器
 *
 */
public class PortalEventForwarder
{
    final EventRelay parent;

    public void forwardValue(Object value)
    {
        parent.relayValue(value);
    }

    public void forwardEvent(TransactionStatus event)
    {
        parent.relayEvent(event);
    }

    public void flush()
    {
        parent.flush();
    }

    /**
     * @param parent 父级转发器
     */
    PortalEventForwarder(EventRelay parent)
    {
        this.parent = parent;
    }
}
