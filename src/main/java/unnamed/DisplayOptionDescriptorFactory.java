package unnamed;

import wmt.common.gui.utilities.ActionIcons;

/**
 * Creates the display option for a code the client does not know: it shows the first option's
 * icon and has no description.
 */
final class DisplayOptionDescriptorFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String label, int code) {
        return new DisplayOption(label, code, ActionIcons.FIRST_OPTION_ICON, "");
    }
}
