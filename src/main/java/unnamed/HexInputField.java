/*
 * Text field for MAC addresses. Input is cut to 17 characters, enough for six two-digit hex groups
 * and five separators, and limited to the DIGITS set, hex letters in either case and the
 * separators MacAddress lists. getValue parses the current text into a MacAddress.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import portal.diagnostics.ethernet.MacAddress;

/**
 * Text field for entering hexadecimal values of the format AA-BB-CC-DD-EE-FF.
 * 
 */

public final class HexInputField extends DigitsTextField {

    public HexInputField() {
        super(new MacAddressValidator());
        super.truncate(17);
        Set set = new HashSet(DIGITS);
        set.addAll(MacAddress._validSeperators);
        set.addAll(toCharSet(new char[] { 'a', 'b', 'c', 'd', 'e',
                'f', 'A', 'B', 'C', 'D', 'E', 'F' }));
        super.setAllowedChars(set);
        // The tooltip states the same 17-character limit as the truncation above.
        setToolTipText(StringUtils.toHtml((new StringBuffer()).append(
                AttributeKeys.MAC_TOOLTIP_INTRO.format(false, new String[0])).append(
                AttributeKeys.MAC_TOOLTIP_LENGTH.format(false, new String[0])).append(" ").append(17)
                .append(".\n").append(AttributeKeys.MAC_TOOLTIP_NOTE.format(false, new String[0]))
                .toString()));
    }

    static MacAddress parseHex(String macAddress) {
        return new MacAddress(macAddress);
    }

    public final MacAddress getValue()
    {
        return parseHex(getText());
    }
}
