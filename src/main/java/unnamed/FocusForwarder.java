package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusForwarder
    implements FocusListener
{

    /**
     * Selects an octet when the field gains focus. Losing focus calls onRejected on the field.
     */
    public final void focusGained(FocusEvent focusevent) {
        owner.selectOctet();
    }

    public final void focusLost(FocusEvent focusevent) {
        owner.onRejected();
    }

   
    private IpAddressField owner;

    FocusForwarder(IpAddressField ipaddressfield) {
        owner = ipaddressfield;
    }
}
