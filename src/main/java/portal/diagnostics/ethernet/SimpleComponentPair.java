/*
 * Holds two components fixed at construction and returns them unchanged; the parent renderer
 * argument is not stored.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;

final class SimpleComponentPair implements ComponentPair {

  private JComponent primary;
  private JComponent secondary;

  SimpleComponentPair(EntryRenderer parent, JComponent primary, JComponent secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  public final JComponent getPrimaryComponent() {
    return primary;
  }

  public final JComponent getSecondaryComponent() {
    return secondary;
  }
}
