package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

/**
 * The small indoor unit: three module slots, the first with its outdoor unit, a terminal and a
 * fan.
 */
final class SmallIduDefinition extends TerminalType {
    public SmallIduDefinition() {
        super("IDU_S", AttributeKeys.IDU_LABEL.format(false, new String[0]), new EventOID("7.4.1.1"), 4, 1, 1);
    }

    protected final PhysicalLocation[] createSlots() {
        return new PhysicalLocation[] {
            PhysicalLocation.SUBRACK_SLOT_1,
            PhysicalLocation.SUBRACK_SLOT_1.getOdu(),
            PhysicalLocation.SUBRACK_SLOT_2,
            PhysicalLocation.SUBRACK_SLOT_3,
            PhysicalLocation.SUBRACK_TERMINAL_1,
            PhysicalLocation.SUBRACK_FAN_1 };
    }
}
