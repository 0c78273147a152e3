/*
 * An expression function that ignores its publishers and returns the owner's lookupProtectionInfo
 * result for the pair manager given at construction.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class DelegatingIdCollector implements ExpressionFunction {
   private ProtectionPairManager source;
   private PortProtectionPublishers owner;

   DelegatingIdCollector(PortProtectionPublishers outer, ProtectionPairManager source) {
      this.owner = outer;
      this.source = source;
   }

   public final Object evaluate(Publisher[] publishers) {
      return this.owner.lookupProtectionInfo(this.source);
   }
}
