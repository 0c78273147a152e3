package unnamed;

/**
 * Condition that holds while the ring panel reports it can be applied.
 */
final class ApplyCondition implements Condition
{

    ApplyCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean check()
    {
        return RingPanel.isApplicable(panel);
    }

    private RingPanel panel;


}
