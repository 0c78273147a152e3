/*
 * Action listener that shows the panel's presenter while the default-gateway check box is selected
 * and hides it when the box is cleared.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxToggleListener
    implements ActionListener
{

    CheckBoxToggleListener(StaticRoutePanel panel)
    {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.presenter.setVisible(owner.defaultGatewayCheckBox.isSelected());
    }

    private StaticRoutePanel owner;
}
