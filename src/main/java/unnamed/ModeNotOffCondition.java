/*
 * A state check that holds while the ring panel's rightDefaultMode is any value other than
 * ConnectionState2.UNKNOWN, compared by reference.
 */
package unnamed;

final class ModeNotOffCondition implements StateCheck
{
    ModeNotOffCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean evaluate()
    {
        if ( panel.rightDefaultMode != ConnectionState2.UNKNOWN )
        {
            return true;
        }
        return false;
    }

    private RingPanel panel;
}
