/*
 * Converts an IntValue into a Decimal holding its element at index 0; the owner passed to the
 * constructor is not stored.
 */
package portal.config.ethernet.qos;

import portal.publishers.Transform;

import unnamed.Decimal;
import unnamed.IntValue;

final class IntegerValueMapper implements Transform
{


  IntegerValueMapper(final QueuePriorityPanel owner)
  {
  }

  public final Object forward(final Object value)
  {
    final IntValue intValue = (IntValue) value;
    return new Decimal(intValue.get(0));
  }

}
