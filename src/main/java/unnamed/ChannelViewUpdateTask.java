package unnamed;

/**
   * Callback that applies the panel's next available snapshot, if there is one.
   */
final class ChannelViewUpdateTask
   implements Notifiable
{
   private ChannelViewPanel presenter;

   ChannelViewUpdateTask( ChannelViewPanel presenter)
   {
      this.presenter = presenter;
   }

   public final void invoke()
   {
      FieldBinder snapshot;
      // Takes at most one snapshot per call; an empty queue leaves the panel as it is.
      if ( (snapshot = presenter.channelPanels.getSelectedSession()) != null)
      {
         presenter.showChannel(snapshot);
      }
   }
}
