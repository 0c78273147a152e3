/*
 * Holds a combo box model, an empty one until loadModel swaps in the selector's model for a
 * toggle.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

final class ComboBoxHolder
{
    ComboBoxModel comboModel = new DefaultComboBoxModel();

    public void loadModel(final SelectorModel selector, final Toggle toggle)
    {
        comboModel = selector.getComboModel(toggle);
    }

}
