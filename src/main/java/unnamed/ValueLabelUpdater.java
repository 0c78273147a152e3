package unnamed;

import javax.swing.JLabel;

/**
 * Keeps a row's value label in step with the item's state: enabled while the state is true, dimmed
 * otherwise (and while it has no value).
 */
final class ValueLabelUpdater implements Notifiable
{
    private final JLabel label;
    private final ChannelSettings item;

    ValueLabelUpdater(ItemRowPanel panel, JLabel label, ChannelSettings item)
    {
        this.label = label;
        this.item = item;
    }

    public final void execute()
    {
        label.setEnabled(item.getState().hasValue() && Boolean.TRUE.equals(item.getState().getValue()));
    }
}
