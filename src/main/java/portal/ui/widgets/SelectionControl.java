/*
 * Declares the operations of a selection control: querying, selecting, counting, position,
 * activation and clearing.
 */
package portal.ui.widgets;

import portal.diagnostics.ethernet.DataKey;

public interface SelectionControl
  {
   boolean hasSelection();
   void select(DataKey selection, Object labels[], boolean random);
   int getCount();
   int getIndex();
   void setActive(boolean active);
   void clear();
  }
