/*
 * Formats a Decimal as its toString followed by a fixed suffix; any other object, including null,
 * is appended as String.valueOf gives it. parseObject returns the whole source string without
 * reading the position.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class SuffixFormat extends Format {

    private String suffix;

	public SuffixFormat(MultilinkPppPanel owner, String messageSuffix) {
		this.suffix = messageSuffix;
	}

	public final StringBuffer format(Object buffer, StringBuffer text, FieldPosition position) {
		if (buffer instanceof Decimal) {
			var value = (Decimal) buffer;
			String message = value.toString() + suffix;
			return text.append(message);
		} else {
			return text.append(buffer);
		}
	}

	public final Object parseObject (String source, ParsePosition position) {
		return source;
	}

}
