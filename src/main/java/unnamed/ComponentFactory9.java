package unnamed;

import wmt.common.components.ComponentView;

/**
 * Builds a view for one component spec.
 */
public interface ComponentFactory9 {
    ComponentView createComponent(ComponentSpec item);
}
