/*
 * Focus listener for an IP address field: gaining focus makes the field select an octet, and
 * losing it calls the field's onRejected.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusForwarder
    implements FocusListener
{

    public final void focusGained(FocusEvent event) {
        owner.selectOctet();
    }

    public final void focusLost(FocusEvent event) {
        owner.onRejected();
    }

   
    private IpAddressField owner;

    FocusForwarder(IpAddressField field) {
        owner = field;
    }
}
