/*
 * Asks the owning label widget to show the given named content when notified.
 */
package portal.ui.widgets;

import unnamed.Notifiable;
import unnamed.Named;

final class TextRefresher implements Notifiable
  {
   private Named text;
   private TextLabelWidget owner;

   TextRefresher (TextLabelWidget owner, Named content)
    {
     this.owner = owner;
     this.text = content;
    }

   public final void update()
    {
     // The text is read from the Named object at each update, not stored when this object is
     // built.
     TextLabelWidget.showText(owner, text);
    }
  }
