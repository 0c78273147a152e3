package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Shows a value as its own text and reads text back as it is.
 */
public final class PassThroughFormat extends Format {
    public StringBuffer format(Object value, StringBuffer toAppendTo, FieldPosition pos) {
        return toAppendTo.append(value == null ? "" : value.toString());
    }

    public Object parseObject(String source, ParsePosition pos) {
        String text = source.substring(pos.getIndex());
        pos.setIndex(source.length());
        return text;
    }
}
