package portal.publishers;

/**
 * Mapper with a reverse direction.
 */
public interface Converter extends ValueMapper, Transform {
  /**
   * Maps the given <code>_value</code> in the reverse direction.
   *
   * @param _value the value to map back
   * @return the mapped value
   */
  Object inverse(Object _value);
}
