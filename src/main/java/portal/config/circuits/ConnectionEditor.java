package portal.config.circuits;

import javax.swing.JComponent;

/**
 * Contract for editors that take a value, judge whether two connectables may connect, and draw an
 * indexed connection line on a canvas.
 */
public interface ConnectionEditor
{
    void setValue(Object source);

    boolean canConnect(CircuitConnectable first, CircuitConnectable second);

    void drawConnection(JComponent canvas, CircuitConnectable source, CircuitConnectable target, int lineIndex);
}
