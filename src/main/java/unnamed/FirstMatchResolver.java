/*
 * Expression function that searches each published framework tree, in list order, for a node of
 * the fallback scope's current context type. It returns the first node found, or the scope's own
 * context when no tree has one.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class FirstMatchResolver implements ExpressionFunction {
  
  private Publisher candidates;
  private Scope fallback;
  
  FirstMatchResolver(Publisher candidates, Scope fallback) {
    this.candidates = candidates;
    this.fallback = fallback;
  }
  
  public final Object evaluate(Publisher[] param) {
    final List dbContextList = (List) this.candidates.getValue();
    for (final Iterator i = dbContextList.iterator(); i.hasNext(); ) {
      final FrameworkNode tree = (FrameworkNode) i.next();
      final FrameworkNode node = tree.findNode(this.fallback.getContext().getType());
      if (node != null) {
        return node;
      }
    }
    return this.fallback.getContext();
  }

}
