/*
 * Builds a TimingSettings from one row of a ColumnTable, so the fields array needs at least eleven
 * entries. fields[3] to fields[8] and fields[10] are read as Decimal integers and fields[9] as a
 * Decimal double. fields[1] and fields[2] are read as Booleans and negated, so the result is
 * enabled only when both cells are false. A cell of another type throws ClassCastException.
 */
package wmt.common.components;

import unnamed.Decimal;

final class SettingsFactory implements ComponentFactory
{
    public final RowComponent createComponent(portal.publishers.ColumnTable provider, int row, syviza.definition.ObjectDef[] fields)
    {
        TimingSettings result;
        
        result = new TimingSettings(
            ((Decimal)provider.getValue(row, (fields[3]))).intValue(),
            ((Decimal)provider.getValue(row, (fields[4]))).intValue(),
            ((Decimal)provider.getValue(row, (fields[5]))).intValue(),
            ((Decimal)provider.getValue(row, (fields[6]))).intValue(),
            ((Decimal)provider.getValue(row, (fields[7]))).intValue(),
            ((Decimal)provider.getValue(row, (fields[8]))).intValue(),
            ((Decimal)provider.getValue(row, (fields[9]))).doubleValue(),
            ((Decimal)provider.getValue(row, (fields[10]))).intValue(),
            !((Boolean)provider.getValue(row, (fields[1]))).booleanValue(),
            !((Boolean)provider.getValue(row, (fields[2]))).booleanValue());
                                                      
        return result;
    }
}
