package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Callback2;

final class ConditionalRunnable implements Callback2
  {
   private Publisher enabledSource;
   private Callback2 action;

   ConditionalRunnable(ConnectionDiagramFactory widget,
     Publisher enabledSource, Callback2 action)
    {
     this.enabledSource = enabledSource;
     this.action = action;
    }

   /**
    * An invalid source skips the action rather than running it.
    */
   public final void update()
    {
     if (enabledSource.isValid()) action.update();
    }
  }
