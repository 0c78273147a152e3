/*
 * Supplies the owner's text as a display name while a condition holds, and null otherwise.
 */
package portal.ui.widgets;

import unnamed.StateCheck;
import unnamed.Named;

final class ConditionalText implements Named
  {
   private StateCheck condition;
   private TextLabelWidget owner;

   ConditionalText (TextLabelWidget owner, StateCheck condition)
    {
     this.owner = owner;
     this.condition = condition;
    }

   public final String getDisplayName()
    {
     // owner.text is read on each call, so later changes to it show without rebuilding this
     // object.
     if (condition.evaluate()) return owner.text;
     return null;
    }
  }
