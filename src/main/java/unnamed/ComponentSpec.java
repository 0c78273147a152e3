package unnamed;

/**
 * An item of a chart channel that a {@link ChannelItemViewFactory} turns into a view.
 */
public interface ComponentSpec {
}
