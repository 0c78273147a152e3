/*
 * Supplies Polarity values, built from a name and an index, to IndexedValueFactory.
 */
package unnamed;

final class NamedValueFactory extends IndexedValueFactory {
	@Override
	public final EncodedEnumeration createValue(String name, int index) {
		return new Polarity(name, index);
	}
}
