/*
 * Pairs two Swing components as primary and secondary; PortColorOperation draws connectors between
 * the primary ones.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;

public interface ComponentPair {

  JComponent getPrimaryComponent();

  JComponent getSecondaryComponent();

}
