/*
 * Maps a CapacityType to true exactly when GridDefinitionAccessor.isEnabled reports it as not
 * enabled.
 */
package unnamed;

final class NotFunction implements portal.publishers.ValueFunction {
   public final Object apply(Object value) {
      // Any input that is not a CapacityType fails the cast.
      return IncrementOperation.toBoolean(!GridDefinitionAccessor.isEnabled((syviza.definition.CapacityType)value));
   }
}
