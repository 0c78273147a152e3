package portal.ui.widgets;

import unnamed.Hook;
import unnamed.Named;

final class ConditionalText implements Named
  {
   private Hook condition;
   private TextLabelWidget owner;

   ConditionalText (TextLabelWidget owner, Hook condition)
    {
     this.owner = owner;
     this.condition = condition;
    }

   /**
    * Returns null when the condition fails.
    */
   public final String getDisplayName()
    {
     if (condition.evaluate()) return owner.text;
     return null;
    }
  }
