package portal.publishers;

/**
 * An operand with a single value that can be read and, unless read-only, written.
 * Listeners added through {@link Operand#addListener} are told when the value changes.
 * <p>
 * Implementors write the setter as setValue, or under one of the other names in {@link #SET};
 * callers also use the other names below, which all reach the same methods.
 */
public interface Publisher extends PublisherSource {

    /** The names implementors give the value setter. */
    Operand.Names SET = new Operand.Names(new String[] {"setValue", "set", "publish"}, Object.class);

    /**
     * Sets a new value. A publisher that wrote no setter refuses every value.
     *
     * @param value         The value to set.
     * @return <code>true</code> if the value was accepted.
     */
    default boolean setValue(Object value) {
        if (!SET.isWritten(this)) {
            return false;
        }
        Object result = SET.invoke(this, value);
        return !(result instanceof Boolean) || ((Boolean) result).booleanValue();
    }

    /** Same as {@link #setValue}. */
    default boolean set(Object value) {
        return setValue(value);
    }

    /** Same as {@link #setValue}. */
    default boolean publish(Object value) {
        return setValue(value);
    }

    /** Same as {@link #getValue}. */
    default Object get() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    default Object getCurrent() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    default Object value() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    default Object currentValue() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    default Object getCurrentValue() {
        return getValue();
    }

    /** Same as {@link #setValue}. */
    default boolean setCurrentValue(Object value) {
        return setValue(value);
    }

    /** Same as {@link #getValue}. */
    default Object getModel() {
        return getValue();
    }

    /** Same as {@link #getValue}. */
    default Object getPortable() {
        return getValue();
    }

    /** True while not bound. */
    default boolean isEmpty() {
        return !isBound();
    }

    /** True while the value can be written. */
    default boolean isEditable() {
        return !isReadOnly();
    }

    /** Same as {@link Operand#isBound}. */
    default boolean isSet() {
        return isBound();
    }

    /** Same as {@link Operand#isReadOnly}. */
    default boolean isDisabled() {
        return isReadOnly();
    }

    /** Same as {@link #isEditable}. */
    default boolean isFlagged() {
        return isEditable();
    }

    /** Same as {@link Operand#addListener}. */
    default void addSubscriber(unnamed.Notifiable listener) {
        addListener(listener);
    }

    /** Same as {@link Operand#removeListener}. */
    default void removeSubscriber(unnamed.Notifiable listener) {
        removeListener(listener);
    }

    /** Same as {@link Operand#hasListeners}. */
    default boolean isActive() {
        return hasListeners();
    }

    /** Same as {@link Operand#hasListeners}. */
    default boolean isModified() {
        return hasListeners();
    }

    /** Same as {@link Operand#hasListeners}. */
    default boolean hasChanges() {
        return hasListeners();
    }

    /** Same as {@link Operand#isBound}. */
    default boolean hasValue() {
        return isBound();
    }

    /** Same as {@link Operand#isBound}. */
    default boolean isValid() {
        return isBound();
    }

    /** Same as {@link Operand#isBound}. */
    default boolean isReady() {
        return isBound();
    }

    /** Same as {@link Operand#isBound}. */
    default boolean isPresent() {
        return isBound();
    }

} //interface Publisher
