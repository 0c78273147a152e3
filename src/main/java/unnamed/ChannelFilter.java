package unnamed;

import wmt.common.framework.ModuleType;

/**
 * Picks the channels a circuit label is shown for: any physical module, or for the selected
 * (primary) label only modules with a linked part.
 */
final class ChannelFilter implements Applicability {
    private final boolean selected;

    ChannelFilter(ColoredLabelPanel panel, boolean selected) {
        this.selected = selected;
    }

    public final boolean applies(Object value) {
        final ModuleType type = (ModuleType) value;
        if (selected) {
            return type.hasLinkedComponent();
        }
        return type.isDefined() && !type.isNonPhysical();
    }
}
