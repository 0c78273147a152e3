package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

/**
 * The wide shelf: ten module slots, the first with its outdoor unit, a terminal and two fans.
 */
final class InueDefinition extends TerminalType {
    public InueDefinition() {
        super("INUe", AttributeKeys.getConstant("INUE_LABEL").format(false, new String[0]), new EventOID("7.4.1.1"), 11, 1, 1);
    }

    protected final PhysicalLocation[] createSlots() {
        return new PhysicalLocation[] {
            PhysicalLocation.SHELF_SLOT_1,
            PhysicalLocation.SHELF_SLOT_1.getOdu(),
            PhysicalLocation.SHELF_SLOT_2,
            PhysicalLocation.SHELF_SLOT_3,
            PhysicalLocation.SHELF_SLOT_4,
            PhysicalLocation.SHELF_SLOT_5,
            PhysicalLocation.SHELF_SLOT_6,
            PhysicalLocation.SHELF_SLOT_7,
            PhysicalLocation.SHELF_SLOT_8,
            PhysicalLocation.SHELF_SLOT_9,
            PhysicalLocation.SHELF_SLOT_10,
            PhysicalLocation.SHELF_TERMINAL_1,
            PhysicalLocation.SHELF_FAN_1,
            PhysicalLocation.SHELF_FAN_2 };
    }
}
