package unnamed;

import portal.diagnostics.ethernet.MacAddress;

/**
 * Accepts text that reads as a MAC address of the form AA-BB-CC-DD-EE-FF (separators dash,
 * colon or space, at most twelve hex digits).
 */
final class MacAddressValidator implements CellSettings
{
    public final boolean validate(String value)
    {
        return value != null && new MacAddress(value).isValidMacAddress();
    }

    /** @return The description of the accepted format. */
    public final String getValue()
    {
        return AttributeKeys.MAC_TOOLTIP_INTRO.format(false, new String[0]);
    }
}
