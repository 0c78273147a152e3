/*
 * Maps alarm table columns to values for one context and alarm entry. The context column yields
 * the context, the text column yields the description of the entry's error code, and every other
 * column yields the entry itself. Equality and hashing both go through ReflectionHelper.
 */
package unnamed;

import portal.publishers.Attribute;
import wmt.common.framework.ContextId;

final class DefinitionPropertyMap implements ValueChangeListener2 {
   private ContextId _context;
   private AlarmEntry _def;

   public DefinitionPropertyMap(ContextId context, AlarmEntry definition) {
      this._context = context;
      this._def = definition;
   }

   public final Object get(Attribute column) {
      if(AllActiveAlarmsModel.contextColumn.equals(column)) {
         return this._context;
      } else if(AllActiveAlarmsModel.textColumn.equals(column)) {
         ConfigErrorCode errorCode = ConfigErrorCode.find(this._def.getDefinition());
         // When no error code matches the definition, the text column shows an empty string rather
         // than null.
         return errorCode == null?"":errorCode.getDescription();
      } else {
         return AllActiveAlarmsModel.stateColumn.equals(column)?this._def:this._def;
      }
   }

   public final boolean equals(Object other) {
      return ReflectionHelper.equalsDeep(this, other);
   }

   public final int hashCode() {
      return ReflectionHelper.hashCode(this);
   }
}
