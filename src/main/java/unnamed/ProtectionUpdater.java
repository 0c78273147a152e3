package unnamed;

/**
 * This class refreshes the protection view.
 * 
 */
final class ProtectionUpdater implements Notifiable
{

  /**
   * Designated panel that will be refreshed.
   */
  private DetailPanelGroup owner;

  /**
   * Creates a new updater.
   * @param owner Panel group to refresh.
   */
  ProtectionUpdater(DetailPanelGroup owner)
  {
    super();
    this.owner = owner;
  }

  /**
   * Updates a protection view.
   */
  public final void onChange()
  {
    FieldBinder item = owner.itemList.current();
    // With no current item, the view keeps what it last showed.
    if ( item != null ) {
      DetailPanelGroup.showSnapshot(owner, item);
    }
  }
}
