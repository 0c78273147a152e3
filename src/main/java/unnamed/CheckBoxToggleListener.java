package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the checkbox state to the presenter as the default gateway setting each time it is
 * toggled.
 */
final class CheckBoxToggleListener
    implements ActionListener
{

    CheckBoxToggleListener(StaticRoutePanel staticroutepanel)
    {
        owner = staticroutepanel;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        owner.presenter.setVisible(owner.defaultGatewayCheckBox.isSelected());
    }

    private StaticRoutePanel owner;
}
