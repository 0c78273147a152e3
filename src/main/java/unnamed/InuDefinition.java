package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

final class InuDefinition extends TerminalType
{
    public InuDefinition() {
        // The name INU with an event OID; the numbers are passed on unchanged.
        super("INU", AttributeKeys.inuDescription.format(false, new String[0]), new EventOID("7.3.1.1"), 5, 1, 4);
    }
    
    protected final PhysicalLocation[] createSlots() {
        // Ten slots: the first four paired with their partners, then the fifth and sixth alone.
        return new PhysicalLocation[] { PhysicalLocation.CHASSIS_SLOT_1, PhysicalLocation.CHASSIS_SLOT_1.getOdu(), PhysicalLocation.CHASSIS_SLOT_2, PhysicalLocation.CHASSIS_SLOT_2.getOdu(), PhysicalLocation.CHASSIS_SLOT_3, PhysicalLocation.CHASSIS_SLOT_3.getOdu(), PhysicalLocation.CHASSIS_SLOT_4, PhysicalLocation.CHASSIS_SLOT_4.getOdu(), PhysicalLocation.CHASSIS_TERMINAL_1, PhysicalLocation.CHASSIS_FAN_1 };
    }
}
