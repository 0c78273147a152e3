/*
 * Accepts only rows whose ENTRY_COUNT attribute, read as a Decimal, has the int value 0; all other
 * rows yield false.
 */
package unnamed;

import portal.publishers.Row;
import syviza.definition.ProtocolAttributes;

final class ZeroCheckFilter implements Applicability
{
    public final boolean applies(Object item)
    {
        Row row;
        if(((Decimal)(row = (Row)item).get(ProtocolAttributes.ENTRY_COUNT)).intValue() == 0 && ((Decimal)row.get(ProtocolAttributes.ENTRY_COUNT)).intValue() == 0)
            return true;
        return false;
    }
}
