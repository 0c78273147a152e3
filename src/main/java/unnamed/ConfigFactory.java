/*
 * Builds every indexed value as a ToggleOption with the given text and index, the stateNullIcon16
 * icon and a false flag.
 */
package unnamed;

import wmt.common.gui.utilities.ActionIcons;

final class ConfigFactory extends IndexedValueFactory
	{
        public final EncodedEnumeration createValue(final String string,
            final int value)
            {
                return new ToggleOption(string, value, ActionIcons.stateNullIcon16.getIcon(),
                    false);
            }
	}
