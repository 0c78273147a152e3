package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class FocusColorHandler extends FocusAdapter
{
    private AutoCompleteField field2;

    FocusColorHandler(AutoCompleteField field) {
        field2 = field;
    }

    /**
     * Shows the focus color on the inner input field only.
     */
    public final void focusGained(FocusEvent e) {
        field2.inputField.setBackground(PortalLookAndFeel.getColor("PrimaryThree"));
    }

    public final void focusLost(FocusEvent e) {
        field2.inputField.setBackground(PortalLookAndFeel.getColor("SecondaryThree"));
    }
}
