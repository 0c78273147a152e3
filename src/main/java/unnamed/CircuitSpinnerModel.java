/*
 * Swing spinner model whose value is a BoundedConnectionSize. Stepping up or down delegates to
 * that circuit's addPort and removePort, and setting a value fires a change event only when the
 * value actually differs.
 */
package unnamed;

import javax.swing.AbstractSpinnerModel;

import portal.config.circuits.BoundedConnectionSize;

public final class CircuitSpinnerModel extends AbstractSpinnerModel {
  
  private BoundedConnectionSize circuit;
  
  public final Object getNextValue() {
    // With no circuit set, returning null tells the spinner there is no next value.
    if (this.circuit == null)
      return null;

    return this.circuit.addPort();
  }


  public final Object getPreviousValue() {
    if (this.circuit == null)
      return null;

    return this.circuit.removePort();
  }


  public final Object getValue() {
    return this.circuit;
  }


  public final void setValue(Object value) {
    if (this.circuit == value)
      return;

    // Equal circuits count as unchanged, so listeners are not notified twice for the same value.
    if (this.circuit != null && value != null && value.equals(this.circuit)) {
      return;
    }

    this.circuit = (BoundedConnectionSize) value;
    super.fireStateChanged();
  }
}
