package wmt.common.components;

import unnamed.IntegerValue;

final class SettingsFactory implements ComponentFactory
{
    /**
     * Maps table fields 3 to 10 to the statistics in constructor order; fields 1 and 2 are negated
     * into the two tracking flags.
     */
    public final Activatable2 createComponent(portal.publishers.ColumnTable provider, int row, syviza.definition.ObjectDef[] fields)
    {
        TimingSettings result;
        
        result = new TimingSettings(
            ((IntegerValue)provider.getValue(row, (fields[3]))).intValue(),
            ((IntegerValue)provider.getValue(row, (fields[4]))).intValue(),
            ((IntegerValue)provider.getValue(row, (fields[5]))).intValue(),
            ((IntegerValue)provider.getValue(row, (fields[6]))).intValue(),
            ((IntegerValue)provider.getValue(row, (fields[7]))).intValue(),
            ((IntegerValue)provider.getValue(row, (fields[8]))).intValue(),
            ((IntegerValue)provider.getValue(row, (fields[9]))).doubleValue(),
            ((IntegerValue)provider.getValue(row, (fields[10]))).intValue(),
            !((Boolean)provider.getValue(row, (fields[1]))).booleanValue(),
            !((Boolean)provider.getValue(row, (fields[2]))).booleanValue());
                                                      
        return result;
    }
}
