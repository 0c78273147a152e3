package unnamed;

import wmt.common.gui.utilities.UiResources;

/**
 * Every value is created as a ToggleOption with the same resource and the flag false.
 */
final class ConfigFactory extends IndexedValueFactory
	{
        public final EncodedEnumeration createValue(final String string,
            final int value)
            {
                return new ToggleOption(string, value, UiResources.TOGGLE_OPTION.get(),
                    false);
            }
	}
