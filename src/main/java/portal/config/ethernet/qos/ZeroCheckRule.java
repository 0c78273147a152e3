/*
 * Shows a numeric field as a boolean: nonzero reads as true, and setting it switches the field
 * between zero and an alternate value.
 */
package portal.config.ethernet.qos;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import unnamed.Decimal;
import unnamed.IncrementOperation;

public final class ZeroCheckRule implements TypeIndex
{

  public ZeroCheckRule(
      final Attribute attribute,
      final Decimal decimal)
  {
    valueField = attribute;
    alternateValue = decimal;
  }

  /**
   * Setting true replaces a zero with the alternate value but leaves a nonzero value and returns
   * false; setting false always writes zero. Example: 0 set true becomes the alternate, and 7 set
   * true stays 7. Otherwise the result is whatever row.set returns.
   */
  public final boolean setIfZero(final Cell cell, final Object obj)
  {
    final Boolean boolean1 = (Boolean) obj;
    final Cell row = cell;
    final ZeroCheckRule rule = this;
    final int i =
        ((Decimal) row.get(rule.valueField)).intValue();
    if (boolean1.booleanValue()) {
      return (i == 0) ? row.set(rule.valueField, rule.alternateValue)
          : false;
    } else {
      return row.set(rule.valueField, Decimal.ZERO);
    }
  }


  /**
   * Any nonzero value, including a negative one, reads as true.
   */
  public final Object readAsBoolean(final Cell cell)
  {
    final Cell row = cell;
    final portal.config.ethernet.qos.ZeroCheckRule zerocheckrule1 = this;
    return IncrementOperation.toBoolean(((Decimal) row.get(
        zerocheckrule1.valueField)).intValue() != 0);
  }

  private final portal.publishers.Attribute valueField;
  private final Decimal alternateValue;

}
