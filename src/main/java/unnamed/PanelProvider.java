/*
 * Supplies a JPanel to callers through one method.
 */
package unnamed;

import javax.swing.JPanel;

public interface PanelProvider {

    JPanel getPanel();
}
