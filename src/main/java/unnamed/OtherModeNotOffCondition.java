/*
 * A state check that holds while the ring panel's leftDefaultMode is any value other than
 * ConnectionState2.UNKNOWN, compared by reference.
 */
package unnamed;

final class OtherModeNotOffCondition implements StateCheck
{
    OtherModeNotOffCondition( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final boolean evaluate()
    {
        if ( panel.leftDefaultMode != ConnectionState2.UNKNOWN )
        {
            return true;
        }
        return false;
    }

    private RingPanel panel;
}
