/*
 * Contract pairing a component-to-StyledShape conversion with a priority.
 */
package unnamed;

import javax.swing.JComponent;

public interface ComponentHandler {
    StyledShape handle(JComponent p0);

    int priority();
}
