package unnamed;

import java.util.List;

import portal.publishers.Publisher;

/**
 * Shows a channel's label field only while the channel state list holds that channel.
 */
final class ChannelStateUpdater implements Notifiable {
    private final DacGePortSettingsPanel panel;
    private final Publisher channelStates;

    ChannelStateUpdater(DacGePortSettingsPanel panel, Publisher channelStates) {
        this.panel = panel;
        this.channelStates = channelStates;
    }

    public final void update() {
        Object value = this.channelStates.isValid() ? this.channelStates.getValue() : null;
        int channels = value instanceof List ? ((List) value).size() : 0;
        for (int i = 0; i < this.panel.labelFields.length; i++) {
            this.panel.labelFields[i].getView().setVisible(i < channels);
        }
    }
}
