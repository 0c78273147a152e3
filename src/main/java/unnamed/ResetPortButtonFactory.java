package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import portal.publishers.Cell;
import portal.publishers.PublisherModel;
import portal.publishers.TypeIndex;
import syviza.definition.PortAttributes;

/**
 * Gives each port row a reset button: an action that sets the port's enabled and disabled
 * counts back to zero.
 */
final class ResetPortButtonFactory implements TypeIndex {

    private final PublisherModel model;

    ResetPortButtonFactory(PublisherModel model) {
        this.model = model;
    }

    public Object getValue(Cell row) {
        return new ResetAction(row);
    }

    /** The button column is not written. */
    public boolean setValue(Cell row, Object value) {
        return false;
    }

    /** Resets the counts of one port row. */
    private static final class ResetAction extends AbstractAction {
        private final Cell row;

        ResetAction(Cell row) {
            super(AttributeKeys.textResetButton.text(false, new String[0]));
            this.row = row;
        }

        public void actionPerformed(ActionEvent event) {
            row.setValue(PortAttributes.ENABLED, Decimal.ZERO);
            row.setValue(PortAttributes.DISABLED, Decimal.ZERO);
        }
    }

    public String toString() {
        return "ResetPortButtonFactory " + model.getRowCount() + " rows";
    }
}
