/*
 * setSelected is a no-op, so only applySelected, through the inherited setter, changes the
 * selection.
 */
package unnamed;

import javax.swing.DefaultButtonModel;

public final class ToggleButtonModel extends DefaultButtonModel {
    public final void setSelected(boolean bool)
    {
        /* empty */
    }
    
    public final void applySelected(boolean bool) {
        super.setSelected(bool);
    }
}
