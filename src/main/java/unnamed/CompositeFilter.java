/*
 * Combines Applicability filters with OR. applies() returns true as soon as any filter accepts the
 * node, and false when the list is empty. Equality and hashing go through ReflectionHelper on the
 * whole object. create() is a separate helper that wraps publishers in an OperationExpression
 * driven by a CombinedValuePublisher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class CompositeFilter
    implements Applicability, ValueChangeListener2 {

  public final List _filters = new ArrayList();
  public CompositeFilter (Applicability... filters) {
    _filters.addAll (Arrays.asList(filters));
  }

  public CompositeFilter (List filters) {
    _filters.addAll (filters);
  }

  public boolean applies (Object node) {
    Iterator _i = _filters.iterator();
    while (_i.hasNext()) {
      if (((Applicability) _i.next()).applies (node)) {
        return true;
      }
    }
    return false;
  }

  public static Publisher create (Publisher... sources) {
    return new OperationExpression (new CombinedValuePublisher (sources), sources);
  }

  public int hashCode() {
    return ReflectionHelper.hashCode(this);
  }

  public boolean equals(Object obj) {
    return ReflectionHelper.equalsDeep (this, obj);
  }

}
