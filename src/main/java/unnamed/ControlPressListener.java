/*
 * On a mouse press it makes the given control the selected item of its panel, whether or not the
 * control is enabled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ControlPressListener extends MouseAdapter {

    ControlPressListener(SelectableItemPanel itemPanel,ItemControl itemControl) {
        panel=itemPanel;
        control=itemControl;
    }

    public final void mousePressed(MouseEvent mouseevent) {
        // The control is passed as a ViewPanel, so it must also be one or the cast fails.
        panel.setSelectedItem((ViewPanel) control);
    }

    private SelectableItemPanel       panel;
    private ItemControl control;
}
