/*
 * Reports whether a publisher currently holds a valid true value.
 */
package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.StateCheck;

final class BooleanCondition implements StateCheck
  {
   private Publisher source;

   BooleanCondition(TextLabelWidget owner, Publisher source)
    {
     this.source = source;
    }

   public final boolean evaluate()
    {
     // True only when the source is valid and its value is Boolean true; a valid non-Boolean value
     // makes the cast throw ClassCastException.
     if (source.isValid() && ((Boolean)source.getValue()).booleanValue()) return true;
     return false;
    }
  }
