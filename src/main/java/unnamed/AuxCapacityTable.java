/*
 * Publishes a list of auxiliary capacity slots read from four device parameters and answers
 * lookups against that list. The constructor wires an OperationExpression over those parameters,
 * and its value is a List of CircuitSlotKey. count copies that list into an array, and getSlot
 * searches the array by shelf, slot and category. Until the publisher is ready, count returns an
 * empty array and every getSlot call throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.NamedStateHolder;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

public final class AuxCapacityTable
extends ModelService implements SlotProvider {
    private final Publisher publisher;

    public AuxCapacityTable(NamedStateHolder namedStateHolder, Scope scope, AlarmAvailabilityComponent alarmAvailabilityComponent) {
        super(namedStateHolder, alarmAvailabilityComponent);
        // The four parameters are read as columns of one table, and parseEntries reads them row by
        // row with the same ObjectIds.
        ParameterSet parameterSet = scope.getParameters(new ObjectDef[]{ObjectIds.CIRCUIT_INDEX, ObjectIds.SLOT_INDEX, ObjectIds.SHELF_INDEX, ObjectIds.CATEGORY_CODE});
        this.publisher = new OperationExpression(new DeferredValueAdapter(this, parameterSet), parameterSet);
        this.addPublisher(this.publisher);
    }

    /**
     * Builds one CircuitSlotKey per row, passing shelf, slot, category and circuit in that order.
     * A circuit index of 0 ends the scan, so rows with circuit 3, 0 and 5 give a single entry. A
     * row whose category code is rejected is printed with an error prefix and skipped, and the
     * rest of the list is still built.
     */
    private static List parseEntries(ColumnTable columnTable) {
        ArrayList<CircuitSlotKey> arrayList = new ArrayList<CircuitSlotKey>();
        for (int i = 0; i < columnTable.getRowCount(); ++i) {
            CircuitSlotKey slotKey2;
            int n2 = ((Decimal)columnTable.getValue(i, ObjectIds.CIRCUIT_INDEX)).intValue();
            int n3 = ((Decimal)columnTable.getValue(i, ObjectIds.SLOT_INDEX)).intValue();
            int n4 = ((Decimal)columnTable.getValue(i, ObjectIds.SHELF_INDEX)).intValue();
            int n = ((Decimal)columnTable.getValue(i, ObjectIds.CATEGORY_CODE)).intValue();
            if (n2 == 0) break;
            try {
                slotKey2 = new CircuitSlotKey(n4, n3, Category.fromCode(n), n2);
                arrayList.add(slotKey2);
            }
            catch (Exception exception) {
                System.out.println(new StringBuffer().append(AttributeKeys.parseErrorPrefix.getText(false, new String[0])).append(" ").append(exception.getMessage()).toString());
            }
        }
        return arrayList;
    }

    @Override
    public final CircuitSlotKey[] count() {
        CircuitSlotKey[] arrslotKey2;
        // Before the first value arrives, callers get an empty array rather than null.
        if (this.publisher.isReady()) {
            List arrayList = (List)this.publisher.getValue();
            CircuitSlotKey[] slotKey2 = (CircuitSlotKey[])arrayList.toArray(new CircuitSlotKey[0]);
            arrslotKey2 = new CircuitSlotKey[slotKey2.length];
            System.arraycopy(slotKey2, 0, arrslotKey2, 0, slotKey2.length);
        } else {
            arrslotKey2 = new CircuitSlotKey[]{};
        }
        return arrslotKey2;
    }

    @Override
    public final CircuitSlotKey getSlot(int n, int n2, Category category) {
        Preconditions.requireNonNull(category);
        CircuitSlotKey[] arrslotKey2 = this.count();
        for (int i = 0; i < arrslotKey2.length; ++i) {
            CircuitSlotKey slotKey2 = arrslotKey2[i];
            assert slotKey2 != null;
            // Category matching uses equals on getCircuit, and when several entries share a shelf
            // and slot the first match is returned.
            if (!(slotKey2.getSlot() == n2 && slotKey2.getShelf() == n && slotKey2.getCircuit().equals(category))) continue;
            return arrslotKey2[i];
        }
        String string = new StringBuffer().append(AttributeKeys.auxErrorLabel.getText(false, new String[0])).append(" ").append(n).append(", dataBits=").append(n2).append(", parityType=").append(category).toString();
        throw new IllegalArgumentException(new StringBuffer().append("Auxilary capacity with ").append(string).append(" is not allowed").toString());
    }

    /**
     * Static bridge that gives other classes in the package access to the private parseEntries.
     */
    static List access$700(AuxCapacityTable table, ColumnTable columnTable) {
        return parseEntries(columnTable);
    }
}
