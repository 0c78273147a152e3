/*
 * A value factory that creates an AlarmIoCondition for each name and index it is given.
 */
package unnamed;

final class FactoryAdapter extends IndexedValueFactory {

	public final EncodedEnumeration createValue(String name, int index) {
		return new AlarmIoCondition(name, index);
	}
}
