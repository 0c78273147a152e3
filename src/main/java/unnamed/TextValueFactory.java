/*
 * Supplies ErrorRateType values, built from the given name and index, to IndexedValueFactory.
 */
package unnamed;

final class TextValueFactory extends IndexedValueFactory {
	@Override
	public final EncodedEnumeration createValue(String name, int index) {
		return new ErrorRateType(name, index, "");
	}
}
