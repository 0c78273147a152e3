package portal.config.circuits;

import javax.swing.JComponent;

import portal.publishers.ProgressDialogs;

/**
 * Connection hooks for the circuit view. Compatibility checks are delegated to CircuitConfigView,
 * and a connection is made by a CircuitTrimmer (the given port count, this as its editor) run in a
 * progress dialog.
 */
final class EditorCallbacks
    implements ConnectionEditor
{
    private CrossContextCircuitEditor owner;
    EditorCallbacks(CrossContextCircuitEditor owner)
    {
        this.owner = owner;
    }

    public final void setValue(Object value)
    {
        // Stores the value under key 1 of the circuit state.
        owner.circuitState.put(1, value);
    }

    public final boolean canConnect (CircuitConnectable c1, CircuitConnectable c2)
    {
        return CircuitConfigView.canConnect (c1, c2);
    }

    public final void drawConnection (
            JComponent panel, CircuitConnectable c1, CircuitConnectable c2, int localColumn)
    {
        CircuitTrimmer conn = new CircuitTrimmer (owner.circuitView.configuration, c1, c2, localColumn, this);
        ProgressDialogs.showDialog (panel, conn, false);
    }
}
