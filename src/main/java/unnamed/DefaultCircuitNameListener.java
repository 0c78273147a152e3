package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import portal.config.circuits.CircuitGroup;

/**
 * Listener where the default circuit names are specified. 
 * 
 */
final class DefaultCircuitNameListener implements ActionListener
{
    /**
     * The containing panel.
     */
    private CircuitsPanel owner;
    
    /**
     * Constructor.
     * 
     * @param container the containing panel
     */
    DefaultCircuitNameListener(CircuitsPanel container)
    {
        owner = container;
    }
    
    /**
     * Sets the circuit name of each row to the default name derived from the name field.
     */
    public void actionPerformed(final ActionEvent ev)
    {
        // Overwrites column 1 of every row, including names already typed. The row index from 0 is
        // passed to build each name.
        for (int i = 0; i < owner.table.getRowCount(); i++) {
            final String toDisplay =
                CircuitGroup.getDefaultCircuitName(owner.nameField.getText(), i);
        
            owner.table.getModel().setValueAt(toDisplay, i, 1);
        }
    }
}
