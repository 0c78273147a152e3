/*
 * One-way converter that divides a Decimal's long value by 100, truncating, and formats the result
 * with DateFormats; for example, 12345 becomes 123 before formatting, and inverse always returns
 * null.
 */
package unnamed;

import portal.publishers.Converter;

final class CentiValueConverter implements Converter {
	private CentiValueConverter(byte b) {}

	public final Object convert(Object o) {
		Decimal value = (Decimal) o;
		long longValue = value.longValue() / 100L;
		return DateFormats.format(longValue, false);
	}

	public final Object inverse(Object o) {
		return null;
	}

	CentiValueConverter() {
		this((byte) 0);
	}
}
