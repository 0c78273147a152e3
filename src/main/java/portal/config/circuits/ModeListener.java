package portal.config.circuits;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

/**
 * Keeps the circuit rows whose circuit type is one of the types the circuit view shows.
 */
final class ModeListener implements RowCondition
{
    private final CircuitConfigView view;

    ModeListener(CircuitConfigView view)
    {
        this.view = view;
    }

    public final boolean applies(Cell cell)
    {
        CircuitConnectable end = (CircuitConnectable) cell.get(CircuitSupport.connectors[0].primary);
        return end != null && view.busView.applies(end);
    }
}
