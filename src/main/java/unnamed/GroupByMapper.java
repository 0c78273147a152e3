package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.SystemTables;

/**
 * Groups the converted values of the rows in the given table by their frequency band,
 * stopping at the first row whose band is not a known value.
 */                        
final class GroupByMapper implements ExpressionFunction
{
	private ColumnTable rows;
	
	/**
	 * Construct a {@link GroupByMapper} for the given table.
	 * @param rows The table containing the records to summarize into a mapping.
	 */
	GroupByMapper(ColumnTable rows)
	{
		this.rows = rows;
	}
	
	/**
	 * Construct a map from frequency band to the list of converted values of that band.
	 */
	public final Object evaluate(Publisher[] publishers)
	{
		// Bands keep first-seen insertion into per-band lists; a row holding an unknown band or
		// null ends the scan.
		HashMap<FrequencyBandType, List<Decimal>> stats = new HashMap<FrequencyBandType, List<Decimal>>();
		for(int i = 0; i < rows.getRowCount(); i++)
		{
	        FrequencyBandType info = (FrequencyBandType) rows.getValue(i, SystemTables.FREQUENCY_BAND);
	        if (!FrequencyBandType.typeDescriptor.getValues().contains(info)) {
                break;
            }
            Decimal utilization = (Decimal) rows.getValue(i, SystemTables.SAMPLE_VALUE);
            // Creates the list for a band the first time that band is seen, and reuses it after
            // that.
            List<Decimal> items = (List<Decimal>) SetUtils.putIfAbsent(stats, info, new ArrayList<Decimal>());
            items.add(new Decimal(CommandSender.toDecimal(utilization.intValue())));
		}
        return stats;
	}
}
