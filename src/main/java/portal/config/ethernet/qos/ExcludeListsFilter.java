/*
 * Builds an unmodifiable list of the lists from the first publisher that share no element with the
 * flattened lists of the second publisher. Both publishers are read during evaluation and the
 * inputs array is ignored. The result keeps the first publisher's order.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Evaluator;
import portal.publishers.Publisher;

import unnamed.SetUtils;

final class ExcludeListsFilter implements Evaluator {
   private Publisher first;
   private Publisher second;

   ExcludeListsFilter(Publisher first, Publisher second) {
      this.first = first;
      this.second = second;
   }

   public final Object evaluate(Publisher[] inputs) {
      ExcludeListsFilter filter = this;
      ArrayList result = new ArrayList();
      Iterator iterator = ((List)filter.first.getValue()).iterator();

      while(true) {
         while(true) {
            boolean disjoint;
            List list;
            do {
               if (!iterator.hasNext())
                  return Collections.unmodifiableList(result);

               list = (List)iterator.next();
               List excluded = (List)filter.second.getValue();
               // The second publisher is read and flattened again for every candidate list. A
               // candidate is kept only when containsAny finds none of its elements there.
               disjoint = !SetUtils.containsAny(list, SetUtils.flatten(excluded));
            } while(!disjoint);

            result.add(list);
         }
      }
   }
}
