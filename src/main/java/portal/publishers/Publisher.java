package portal.publishers;

/**
 * An operand with a single value that can be read and, unless read-only, written.
 * Listeners added through {@link Operand#addListener} are told when the value changes.
 */
public interface Publisher extends PublisherSource {

    /**
     * Sets a new value.
     *
     * @param value         The value to set.
     * @return <code>true</code> if the value was accepted.
     */
    boolean setValue(Object value);

} //interface Publisher
