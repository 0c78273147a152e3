package unnamed;

/**
 * Runs only for the side effect of asking the mediator for its active types; the result is
 * discarded.
 */
final class RefreshAction6 implements Callback2 {
    private ChannelSet channels;

    RefreshAction6(ChannelSet channels1) {
        channels = channels1;
    }

    public final void execute() {
        channels.getActiveTypes();
    }
}
