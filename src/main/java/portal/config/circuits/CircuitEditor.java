package portal.config.circuits;

import javax.swing.JComponent;

import portal.publishers.ColumnTable;

import unnamed.Scope;

/**
 * The lower part of the circuit configuration view, which edits the circuits of the selected
 * connectable.
 */
interface CircuitEditor
{
    /** The component of the editor. */
    JComponent getComponent();

    /** The component that the connection lines are drawn on. */
    JComponent getCanvas();

    /** Shows the circuits of the given table for the selected connectable. */
    void refresh(Scope scope, ColumnTable circuits, CircuitConnectable connectable);

    /** True while editing is allowed. */
    boolean isEnabled();

    /**
     * True for a connectable whose circuits cannot be pointed elsewhere: the default connectable
     * (no far end) or a bundle part.
     */
    static boolean isFixed(CircuitConnectable connectable)
    {
        return connectable == CircuitConnectable.DEFAULT || connectable.isBundleSub();
    }
}
