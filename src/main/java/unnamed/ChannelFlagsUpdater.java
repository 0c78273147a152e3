package unnamed;

/**
 * Keeps the channel set's flags: the active types once the merged data and the mediator are
 * bound, else unbound (getActiveTypes needs valid data).
 */
final class ChannelFlagsUpdater implements Notifiable {
    private ChannelSet channels;

    ChannelFlagsUpdater(ChannelSet channelSet) {
        channels = channelSet;
    }

    public final void execute() {
        if (channels.flags.dependenciesLoaded()) channels.flags.setValue(channels.getActiveTypes());
        else channels.flags.reset();
    }
}
