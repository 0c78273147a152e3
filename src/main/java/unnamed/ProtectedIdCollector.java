/*
 * An expression function that ignores its publishers and returns a new set. The set holds the
 * context, destination protection and source protection of each non-unit protection from the pair
 * manager whose level is dual ODU protection. Equal ids across or within protections appear only
 * once.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ProtectionType;

final class ProtectedIdCollector implements ExpressionFunction {
   private ProtectionPairManager source;

   ProtectedIdCollector(PortProtectionPublishers outer, ProtectionPairManager source) {
      this.source = source;
   }

   public final Object evaluate(Publisher[] publishers) {
      Set set = new HashSet();
      Iterator protIter = this.source.getNonUnitProtections().iterator();

      // The inner loop skips protections of any other level; the method returns only when the
      // iterator is exhausted.
      while(true) {
         ProtectionInfo protection;
         do {
            if (!protIter.hasNext()) {
               return set;
            }

            protection = (ProtectionInfo)protIter.next();
         } while(protection.getProtectionLevel() != ProtectionType.DUAL_ODU_PROTECTION);

         set.add(protection.getContext());
         set.add(protection.getDestinationProtection());
         set.add(protection.getSourceProtection());
      }
   }
}
