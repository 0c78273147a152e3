package unnamed;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.Definitions;

/**
 * The selected tributaries of a PPP bundle row as text: the bit positions set in the row's
 * PPP_KEY, joined by commas. Read only.
 */
final class TributaryLabelProvider implements TypeIndex
{
    public final Object getValue(Cell cell)
    {
        final ByteKey key = (ByteKey) cell.get(Definitions.PPP_KEY);
        if (key == null)
            return null;
        final int[] tributaries = CommandSender.bytesToBitIndices(key.getBytes());
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < tributaries.length; i++)
        {
            if (i > 0)
                text.append(",");
            text.append(tributaries[i]);
        }
        return text.toString();
    }

    public final boolean setValue(Cell cell, Object value)
    {
        return false;
    }
}
