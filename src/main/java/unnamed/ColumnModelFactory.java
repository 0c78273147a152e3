/*
 * Builds a table cursor over the scope's PPP option parameters. The parameters are fetched with a
 * delay value of 1000 and buffered under a BinaryValueRule on PPP_FILTER. Four columns are then
 * attached: three keyed by the shared attributes declared here and one enum column for the PPP
 * type.
 */
package unnamed;

import java.util.ArrayList;

import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import portal.publishers.BufferedTable;
import portal.publishers.DelegatingCursor;
import portal.publishers.ParameterSet;
import syviza.definition.ParameterIds;

public final class ColumnModelFactory {
    /**
     * Column keys shared by every cursor this factory makes, created once when the class loads.
     */
    public static final Attribute sortKey;
    public static final Attribute labelKey;
    public static final Attribute valueKey;

    static {
        new BasicAttribute(false);
        sortKey = new BasicAttribute(false);
        labelKey = new BasicAttribute(false);
        valueKey = new BasicAttribute(false);
        new ArrayList();
    }
    
    public static DelegatingCursor createColumnModel(Scope scope) {
        ParameterSet parameters
                = scope.getDelayedParameters(1000, PppConfig.allOptions);
        BufferedTable bufferedTable
                = new BufferedTable(parameters, (new BinaryValueRule(ParameterIds.PPP_FILTER)));
        DelegatingCursor table = new DelegatingCursor(bufferedTable);
        table.bindColumn(sortKey, new ModeLabelProvider());
        table
                .addEnumColumn(PppOption.TYPE.getAttribute(), ParameterIds.PPP_TYPE,
                   ProtocolMode.TYPE);
        table.bindColumn(labelKey, new TributaryLabelProvider());
        table.bindColumn(valueKey, new ProfileCodec());
        return table;
    }
}
