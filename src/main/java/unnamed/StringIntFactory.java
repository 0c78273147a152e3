/*
 * Factory that creates LicenseStatus values from a name and an integer code.
 */
package unnamed;

final class StringIntFactory extends IndexedValueFactory {

  public final EncodedEnumeration createValue(final String s, final int n) {
    return new LicenseStatus( s, n );
  }
}
