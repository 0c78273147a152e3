/*
 * Focus listener that colors the AutoCompleteField's inputField: PrimaryThree while it is focused
 * and SecondaryThree after focus leaves. Both colors are fetched from PortalLookAndFeel again on
 * each event.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class FocusColorHandler extends FocusAdapter
{
    private AutoCompleteField completionField;

    FocusColorHandler(AutoCompleteField field) {
        completionField = field;
    }

    public final void focusGained(FocusEvent e) {
        completionField.inputField.setBackground(PortalLookAndFeel.getColor("PrimaryThree"));
    }

    public final void focusLost(FocusEvent e) {
        completionField.inputField.setBackground(PortalLookAndFeel.getColor("SecondaryThree"));
    }
}
