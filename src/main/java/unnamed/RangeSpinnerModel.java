/*
 * Spinner model whose value is a CircuitRange, starting from a fixed default range. Stepping asks
 * the current range for its next or previous value, and setting accepts a CircuitRange or a string
 * parsed by the current range.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.AbstractSpinnerModel;

import portal.config.circuits.CircuitRange;
import portal.config.circuits.PortRange;

final class RangeSpinnerModel extends AbstractSpinnerModel
{
  private CircuitRange range = new CircuitRange(
      new PortRange(1, 2), new PortRange(0, 100), 100,
      null, 100, new ArrayList());
  final boolean enabled;

  public RangeSpinnerModel(boolean e3_ok)
  {
    enabled = e3_ok;
  }

  public final Object getNextValue()
  {
    return range.getNextValue();
  }

  public final Object getPreviousValue()
  {
    return range.getPreviousValue();
  }

  public final Object getValue()
  {
    return range;
  }

  public final void setValue(Object v)
  {
    CircuitRange nue = null;
    if (v instanceof CircuitRange) {
        nue = (CircuitRange)v;
    }
    else if (v instanceof String) {
        nue = range.parseRange((String)v);
    }

    // Listeners hear of a change only when the new range differs from the current one.
    if(!range.equals(nue))
    {
      range = nue;
      fireStateChanged();
    }
  }
}
