/*
 * An expression function that, each time it is evaluated, wraps the stored scope and the source
 * publisher's current FrameworkNode in a new AddressOperator, ignoring its arguments.
 */
package unnamed;

final class DeferredModelCreator implements portal.publishers.ExpressionFunction {
   private Scope context;
   private portal.publishers.Publisher source;

   DeferredModelCreator(Scope scope, portal.publishers.Publisher source) {
      this.context = scope;
      this.source = source;
   }

   public final Object evaluate(portal.publishers.Publisher[] args) {
      DeferredModelCreator self = this;
      return new AddressOperator(self.context, (FrameworkNode)self.source.getValue());
   }
}
