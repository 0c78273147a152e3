/*
 * Accepts a row only when the Validity in its valid column reports valid.
 */
package portal.config.circuits;

import portal.publishers.Row;

import unnamed.Applicability;

import wmt.common.framework.Validity;

final class ValidModuleFilter implements Applicability
{
    private MultiCastCircuitModuleTable table;

    ValidModuleFilter(MultiCastCircuitModuleTable table)
    {
        this.table = table;
    }

    public final boolean applies(Object item)
    {
        Row row = (Row) item;
        return ((Validity) row.valueAt(
                table.valid())).isValid ();
    }
}
