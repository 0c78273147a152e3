/*
 * Collects from the owner's result map the rate at index 0 of each key list. It keeps those whose
 * encoding is not zero and returns them sorted and without duplicates as a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class NonZeroEncodingsFunction implements ExpressionFunction {
  NonZeroEncodingsFunction(AggregateBuilder owner) {
    this.owner = owner;
  }

  public final Object evaluate(Publisher[] publishers) {
    // A TreeSet orders by natural order, so the rates must be Comparable.
    SortedSet encodings = new TreeSet();
    for(Iterator iter = owner.result.getValue().keySet().iterator(); iter.hasNext();) {
      List list = (List)iter.next();
      wmt.common.framework.BitRateType rate = (wmt.common.framework.BitRateType)list.get(0);
      if(rate.getEncoding() != 0) {
        encodings.add(rate);
      }
    }

    return new ArrayList(encodings);
  }

  private AggregateBuilder owner;
}
