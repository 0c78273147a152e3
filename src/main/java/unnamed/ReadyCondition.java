package unnamed;

/**
 * Condition that holds while the ring panel's left-side check passes.
 */
final class ReadyCondition implements StateCheck
{
    ReadyCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean evaluate()
    {
        return RingPanel.access$800( panel );
    }

    private RingPanel panel;
}
