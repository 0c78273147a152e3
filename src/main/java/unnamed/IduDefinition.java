/*
 * Describes the IDU terminal type. Its code, localized label, event OID and the values 5, 1 and 1
 * go to TerminalType, and createSlots lists its seven physical locations.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;

final class IduDefinition extends TerminalType {
    public IduDefinition() {
        super("IDU", (AttributeKeys.IDU_LABEL
                             .format(false, new String[0])),
                            (new EventOID("7.4.1.1")), 5, 1, 1);
    }
    
    protected final PhysicalLocation[] createSlots() {
        // A new array is built on each call; the second entry is the location that
        // MODULE_SLOT_1.getOdu() returns.
        return
            ((new PhysicalLocation[]
              { PhysicalLocation.MODULE_SLOT_1,
                PhysicalLocation.MODULE_SLOT_1.getOdu(),
                PhysicalLocation.MODULE_SLOT_2,
                PhysicalLocation.MODULE_SLOT_3,
                PhysicalLocation.MODULE_SLOT_4,
                PhysicalLocation.MODULE_TERMINAL_1,
                PhysicalLocation.MODULE_FAN_1 }));
    }
}
