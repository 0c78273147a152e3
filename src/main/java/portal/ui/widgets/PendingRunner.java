package portal.ui.widgets;

/**
 * Runs the pending work of the layout's owner, if there is any.
 */
final class PendingRunner implements Runnable
  {
   private ResizeLayout owner;

   PendingRunner(ResizeLayout owner)
    {
     this.owner = owner;
    }

   public final void run()
    {
     // Work runs only when some is pending, so repeated posts are harmless.
     if (owner.owner.isPending()) owner.owner.runPending();
    }
  }
