package unnamed;

import javax.swing.JToggleButton;

/**
 * A toggle button model whose selection can be set from the program without the item events of a
 * user's click; only a state change is fired.
 */
public class SelectionToggleModel extends JToggleButton.ToggleButtonModel {

    /** Sets the selection; listeners see a state change but no item event. */
    public void applySelected(boolean selected) {
        if (selected != isSelected()) {
            stateMask = selected ? stateMask | SELECTED : stateMask & ~SELECTED;
            fireStateChanged();
        }
    }
}
