package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.Definitions;

/**
 * The tributaries of a PPP bundle row as a list of bit positions (Integers), read from and
 * written to the row's PPP_KEY bit mask.
 */
final class ProfileCodec implements TypeIndex
{
    public final Object getValue(Cell cell)
    {
        final ByteKey key = (ByteKey) cell.get(Definitions.PPP_KEY);
        if (key == null)
            return null;
        final int[] bits = CommandSender.bytesToBitIndices(key.getBytes());
        final List tributaries = new ArrayList();
        for (int i = 0; i < bits.length; i++)
            tributaries.add(CheckBoxSlotSelectorWidget.boxInteger(bits[i]));
        return tributaries;
    }

    public final boolean setValue(Cell cell, Object value)
    {
        final List tributaries = (List) value;
        final int[] bits = new int[tributaries.size()];
        for (int i = 0; i < bits.length; i++)
            bits[i] = ((Integer) tributaries.get(i)).intValue();
        return cell.set(Definitions.PPP_KEY, new ByteKey(CommandSender.bitIndicesToBytes(bits)));
    }
}
