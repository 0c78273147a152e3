package unnamed;

import wmt.common.components.ComponentView;

/**
 * A channel factory that builds a view from a marker source.
 */
public interface ComponentViewFactory extends ChannelItemViewFactory {
    ComponentView createComponent(MarkerSource source);

    /** Items handed in by a channel are marker sources. */
    default ComponentView createComponent(ComponentSpec item) {
        return createComponent((MarkerSource) item);
    }
}
