/*
 * Treats two rows as having the same id when their priority columns are equal.
 */
package unnamed;

import portal.publishers.Row;

final class SameIdTest implements EqualityTest {
	SameIdTest(AlarmHistoryPanel owner) {}

	public final boolean sameId(Row row1, Row row2) {
		return ((Integer) row1.get(SnmpInterfaceTable.colPriority)).equals(row2.get(SnmpInterfaceTable.colPriority));
	}
}
