package unnamed;

/**
 * Condition that holds while the ring panel reports it is ready.
 */
final class ReadyCondition implements Hook
{
    ReadyCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean evaluate()
    {
        return RingPanel.isReady( panel );
    }

    private RingPanel panel;
}
