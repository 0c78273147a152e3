package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.Slot;

final class InuDefinition extends TerminalType
{
    public InuDefinition() {
        // The name INU with an event OID; the numbers are passed on unchanged.
        super("INU", AttributeKeys.inuDescription.format(false, new String[0]), new EventOID("7.3.1.1"), 5, 1, 4);
    }
    
    protected final Slot[] createSlots() {
        // Ten slots: the first four paired with their partners, then the fifth and sixth alone.
        return new Slot[] { Slot.FIRST, Slot.FIRST.partner(), Slot.SECOND, Slot.SECOND.partner(), Slot.THIRD, Slot.THIRD.partner(), Slot.FOURTH, Slot.FOURTH.partner(), Slot.FIFTH, Slot.SIXTH };
    }
}
