package unnamed;

import portal.publishers.Converter;

/**
 * Converts numbers between device units and shown units: a device value is divided by the
 * divisor, a shown value multiplied by it. Values that are not numbers pass unchanged.
 */
public final class ScaleConverter implements Converter {

    private final int divisor;

    public ScaleConverter(int divisor) {
        this.divisor = divisor;
    }

    public final Object convert(Object value) {
        return value instanceof Number ? new Decimal(((Number) value).doubleValue() / divisor) : value;
    }

    public final Object inverse(Object value) {
        return value instanceof Number ? new Decimal(((Number) value).doubleValue() * divisor) : value;
    }
}
