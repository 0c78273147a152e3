/*
 * Turns one ComponentSpec into the view component that displays it.
 */
package unnamed;

import wmt.common.components.ComponentView;

public interface ChannelItemViewFactory {
    ComponentView createComponent(ComponentSpec item);
}
