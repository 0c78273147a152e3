package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentForwarder
    implements DocumentListener
{

    /**
     * Every document change, whether an insert, a removal or an attribute change, goes to the same
     * textChanged handler.
     */
    public final void insertUpdate(DocumentEvent documentevent) {
        owner.updateValue();
    }

    public final void removeUpdate(DocumentEvent documentevent) {
        owner.updateValue();
    }

    public final void changedUpdate(DocumentEvent documentevent) {
        owner.updateValue();
    }

    private IpAddressField owner;

    DocumentForwarder(IpAddressField ipaddressfield) {
        owner = ipaddressfield;
    }
}
