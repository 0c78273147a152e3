package unnamed;

/**
 * Concrete encoded enumeration factory.
 * 
 */
final class RingSideStateFactory extends IndexedValueFactory
{

  /**
   * Creates a new value within the current context.
   */
  public final EncodedEnumeration createValue(String displayName, int code)
  {
    // Always produces ConnectionState2 values.
    return new ConnectionState2(displayName, code);
  }
}
