package portal.publishers;

/**
 * Told of a value set on a computed publisher, with the publishers the value was computed from.
 */
public interface PublisherListener {

    /**
     * @param value         The value set.
     * @param operands      The publishers the value is computed from.
     */
    void onChange(Object value, Publisher[] operands);
}
