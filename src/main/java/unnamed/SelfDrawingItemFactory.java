package unnamed;

import wmt.common.components.ComponentView;

/**
 * The factory of channels whose items draw themselves: each item is its own view.
 */
final class SelfDrawingItemFactory implements ChannelItemViewFactory {
    public final ComponentView createComponent(ComponentSpec item) {
        return (ComponentView) item;
    }
}
