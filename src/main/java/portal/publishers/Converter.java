package portal.publishers;

/**
 * Mapper with a reverse direction.
 */
public interface Converter extends ValueMapper, Transform {
  /** Maps forward, through the conversion that the implementor wrote (see {@link Transform}). */
  default Object map(Object value) {
    return FORWARD.invoke(this, value);
  }

  /** Converts forward, as {@link #map(Object)} does. */
  default Object convert(Object value) {
    return FORWARD.invoke(this, value);
  }

  /**
   * Maps the given <code>_value</code> in the reverse direction.
   *
   * @param _value the value to map back
   * @return the mapped value
   */
  Object inverse(Object _value);
}
