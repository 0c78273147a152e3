package portal.publishers;

import unnamed.Notifiable;
import unnamed.Decimal;
import unnamed.IntPair;

/**
 * A linear transform of a numeric value, <code>value * factor + offset</code>, with its inverse.
 * Over a source publisher it also publishes the source's value transformed, and writes values
 * set on it back transformed inversely.
 */
public final class ValueTransform implements Publisher, Converter {

    private final Publisher source;

    private final int factor;

    private final int offset;

    /**
     * @param source        The publisher of the numeric value.
     * @param pair          The factor (first) and offset (second).
     */
    public ValueTransform(Publisher source, IntPair pair) {
        this.source = source;
        this.factor = pair.first;
        this.offset = pair.second;
    }

    /** Transforms a number forward; other values pass unchanged. */
    public Object map(Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        return new Decimal(((Number) value).doubleValue() * factor + offset);
    }

    /** Transforms a number back; other values pass unchanged. */
    public Object inverse(Object value) {
        if (!(value instanceof Number) || factor == 0) {
            return value;
        }
        return new Decimal((((Number) value).doubleValue() - offset) / factor);
    }

    public Object getValue() {
        return map(source.getValue());
    }

    public boolean setValue(Object value) {
        return source.setValue(inverse(value));
    }

    public boolean isBound() {
        return source.isBound();
    }

    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    public Diagnostics getState() {
        return source.getState();
    }

    public void addListener(Notifiable listener) {
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        source.removeListener(listener);
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }
} //class ValueTransform
