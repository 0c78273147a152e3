/*
 * Returns an unmodifiable copy of the source publisher's list of lists with the size-one lists
 * left out, in their original order; the inputs argument is not read.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Evaluator;
import portal.publishers.Publisher;

final class NonSingleListFilter implements Evaluator {
   private Publisher source;

   NonSingleListFilter(Publisher source) {
      this.source = source;
   }

   public final Object evaluate(Publisher[] inputs) {
      NonSingleListFilter filter = this;
      ArrayList result = new ArrayList();
      Iterator iterator = ((List)filter.source.getValue()).iterator();

      while(true) {
         List list;
         do {
            if (!iterator.hasNext())
               return Collections.unmodifiableList(result);
         } while((list = (List)iterator.next()).size() == 1);

         result.add(list);
      }
   }
}
