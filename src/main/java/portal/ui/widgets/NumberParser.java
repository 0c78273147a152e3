package portal.ui.widgets;

import java.text.FieldPosition;
import java.text.ParsePosition;

import unnamed.IpAddress;

/**
 * Reads an IP address typed as dotted numbers or as a host name. Host names need a name lookup,
 * so they are parsed off the event thread.
 */
public final class NumberParser extends AsyncParseFormat {

    /**
     * A non-blank text that is not a dotted address is a host name, to be looked up; digits and
     * dots only are an address still being typed (a lookup reads "10" as the address 0.0.0.10),
     * refused until it is whole.
     */
    boolean accept(String text) {
        return text != null && text.trim().length() > 0 && !IpAddress.isValid(text.trim()) && !text.trim().matches("[0-9.]*");
    }

    public StringBuffer format(Object value, StringBuffer buffer, FieldPosition position) {
        return buffer.append(value == null ? "" : value.toString());
    }

    /** A text that is neither an address nor a known host sets the error index. */
    public Object parseObject(String text, ParsePosition position) {
        try {
            // IpAddress takes a part of an address too ("10" is 0.0.0.10).
            if (!IpAddress.isValid(text.trim()))
                throw new IllegalArgumentException(text);
            IpAddress address = new IpAddress(text.trim());
            position.setIndex(text.length());
            return address;
        } catch (RuntimeException e) {
            position.setErrorIndex(position.getIndex());
            return null;
        }
    }
}
