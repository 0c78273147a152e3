package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import syviza.definition.SystemTables;

/**
 * Collects the converted values of the rows up to the first zero value, keyed by the publisher's value.
 */
final class ProfileMapper
    implements portal.publishers.ExpressionFunction
{

    ProfileMapper(ColumnTable rows, Publisher owner)
    {
        this.rows = rows;
        keyPublisher = owner;
    }

    /**
     * Values are collected in row order and stop at the first zero sample; a zero in the first row
     * gives an empty list.
     */
    public final Object evaluate(Publisher publishers[])
    {
        List profileValues = new ArrayList();
        for(int i = 0; i < rows.getRowCount(); i++)
        {
            Decimal value = (Decimal)rows.getValue(i, SystemTables.SAMPLE_VALUE);
            // A zero is treated as the end marker and is not included.
            if(value.intValue() == 0)
                break;
            profileValues.add(new Decimal(CommandSender.toDecimal(value.intValue())));
        }

        HashMap mappedRecord = new HashMap();
        // The map holds a single entry keyed by the owner publisher's value.
        mappedRecord.put(keyPublisher.getValue(), profileValues);
        return mappedRecord;
    }

    private ColumnTable rows;
    private Publisher keyPublisher;
}
