package unnamed;

import javax.swing.JLabel;

/**
 * This updates the protection panel label when the selected protection item
 * changes.
 * 
 */
final class ProtectionLabelUpdater implements Notifiable
{

  /**
   * Targeted panel for the updates.
   */
  private ChannelPanel panel;

  /**
   * Creates a new update callback for a specified panel.
   * @param panel Panel to update.
   */
  ProtectionLabelUpdater(ChannelPanel panel)
  {
    super();
    this.panel = panel;
  }

  /**
   * Updates the view to show the selected item.
   */
  public final void onChange()
  {
    // The current source must not be null, or the calls below throw.
    NamedItemSource source = panel.itemSource.current();
    // Both labels are hidden for read-only sources such as EmptyConfig.
    panel.iconLabel.setVisible(!source.isReadOnly());
    panel.actionButton.setVisible(!source.isReadOnly());

    // A null title falls back to the default text, but an empty title is shown as is.
    String title = source.getTitle() == null ? AttributeKeys.defaultTitle.format(false) : source.getTitle();
    JLabel label = panel.iconLabel;
    label.setText(AttributeKeys.titleLabel.format(false, title));
  }
}
