package unnamed;

/**
 * Condition that holds while the ring panel reports it is ready.
 */
final class ReadyCondition implements Condition
{
    ReadyCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean check()
    {
        return RingPanel.isReady( panel );
    }

    private RingPanel panel;
}
