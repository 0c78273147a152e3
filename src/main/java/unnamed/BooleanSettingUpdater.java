package unnamed;

/**
 * This class copies a boolean setting to the chart of a traffic panel once the
 * setting has a value.
 * 
 */
final class BooleanSettingUpdater implements Notifiable
{
  /**
   * The setting under this control.
   */
  private ChannelSettings setting;

  /**
   * Designated panel where edits take place.
   */
  private TrafficPanel target;

  /**
   * Creates a value updater that can write to the specified panel.
   * @param writable Owning panel group, unused.
   * @param setting Data model for this view.
   * @param target Targeted component that receives updates from the view.
   */
  BooleanSettingUpdater(DetailPanelGroup writable, ChannelSettings setting,
      TrafficPanel target)
  {
    super();

    this.setting = setting;
    this.target = target;
  }

  /**
   * Copies the setting to the chart.
   */
  public final void onChange()
  {
    // An unset state is skipped, so the chart keeps its previous value.
    if ( setting.getState().isSet() ) {
      // Unboxing throws if the stored value is null.
      boolean fill = (Boolean)setting.getState().get();
      target.getChart().setActive(fill);
    }
  }
}
