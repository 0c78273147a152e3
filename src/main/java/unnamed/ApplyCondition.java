/*
 * A state check whose result is RingPanel.access$1000 applied to the ring panel given at
 * construction.
 */
package unnamed;

final class ApplyCondition implements StateCheck
{

    ApplyCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean evaluate()
    {
        return RingPanel.access$1000(panel);
    }

    private RingPanel panel;


}
