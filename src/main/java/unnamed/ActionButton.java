package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionButton extends JButton
{
    /**
     * Creates a button with no set Action or text.
     */
    public ActionButton() {
        super();
    }

    /**
     * Creates a button where properties are taken from the
     * <code>Action</code> supplied.
     *
     * @param a the <code>Action</code> used to specify the new button
     */
    public ActionButton(Action a) {
	this();
	setAction(a);
    }

    /**
     * Sets the properties on this button to match those in the specified
     * <code>Action</code>.
     *
     * @param a the <code>Action</code> from which to get the properties,
     *          or <code>null</code>
     */
    protected void configurePropertiesFromAction(Action a) {
        // ShortName takes priority over Name. Each value is cast to a fixed type, so an action
        // holding another type throws ClassCastException.
        if(a != null) {
            Integer   mn;

            if (a.getValue("ShortName") != null) {
                setText((String)a.getValue("ShortName"));
            } else {
                setText((String)a.getValue("Name"));
            }
            setIcon((Icon)a.getValue("SmallIcon"));
            setEnabled(a.isEnabled());
            setToolTipText((String)a.getValue("ShortDescription"));
            // The mnemonic changes only when the action supplies one, so an earlier mnemonic
            // survives an action without it, and also survives a null action.
            if((mn = (Integer)a.getValue("MnemonicKey")) != null) {
                setMnemonic(mn.intValue());
            }
        }
        else {
            setText(null);
            setIcon(null);
            setEnabled(true);
            setToolTipText(null);
        }
    }
    
}
