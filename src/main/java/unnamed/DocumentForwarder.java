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
        owner.textChanged();
    }

    public final void removeUpdate(DocumentEvent documentevent) {
        owner.textChanged();
    }

    public final void changedUpdate(DocumentEvent documentevent) {
        owner.textChanged();
    }

    private IpAddressField owner;

    DocumentForwarder(IpAddressField ipaddressfield) {
        owner = ipaddressfield;
    }
}
