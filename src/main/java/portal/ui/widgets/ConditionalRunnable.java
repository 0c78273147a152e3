/*
 * Forwards an update notification to a wrapped action only while the enabling publisher is valid.
 */
package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class ConditionalRunnable implements Notifiable
  {
   private Publisher enabledSource;
   private Notifiable action;

   ConditionalRunnable(ConnectionDiagramFactory widget,
     Publisher enabledSource, Notifiable action)
    {
     this.enabledSource = enabledSource;
     this.action = action;
    }

   public final void update()
    {
     // Only validity is tested, not the value, so a valid false still runs the action.
     if (enabledSource.isValid()) action.update();
    }
  }
