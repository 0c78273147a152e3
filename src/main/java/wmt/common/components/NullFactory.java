package wmt.common.components;

import portal.publishers.ColumnTable;
import syviza.definition.ObjectDef;

/**
 * A factory that returns null when called to create a component.
 */
final class NullFactory implements ComponentFactory {

   /**
    * Creates a null component.
    */
   public final RowComponent createComponent(ColumnTable path, int size,
           			          ObjectDef[] objDef) {
      return null;
   }
}
