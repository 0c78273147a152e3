/*
 * Document listener that makes the IP address field recompute its value on every insertion,
 * removal or attribute change, so the value follows each edit.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentForwarder
    implements DocumentListener
{

    public final void insertUpdate(DocumentEvent event) {
        owner.updateValue();
    }

    public final void removeUpdate(DocumentEvent event) {
        owner.updateValue();
    }

    public final void changedUpdate(DocumentEvent event) {
        owner.updateValue();
    }

    private IpAddressField owner;

    DocumentForwarder(IpAddressField field) {
        owner = field;
    }
}
