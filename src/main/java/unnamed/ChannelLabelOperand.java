package unnamed;

import portal.publishers.Publisher;

import syviza.definition.CapacityType;
import wmt.common.framework.BitRateType;

/**
 * The label of a capacity that has no name of its own (DetailLabelUpdater): its tributaries as
 * count and bit rate, for example "16xE1". Guess: the label's form.
 */
final class ChannelLabelOperand
{
    private ChannelLabelOperand()
    {
    }

    /**
     * The tributary count (a Decimal publisher), capped by the slot range, with the bit rate's name;
     * the capacity's own name while the count or the bit rate is unknown.
     */
    static String buildLabel(Publisher tributarySlots, Decimal slotRange, BitRateType bitRate, CapacityType capacity)
    {
        final Decimal slots = (Decimal) tributarySlots.getValue();
        if (slots == null || bitRate == null) {
            return capacity.getName();
        }
        final Decimal count = slotRange == null ? slots : Decimal.min(slots, slotRange);
        return count.intValue() + "x" + bitRate.getName();
    }
}
