package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a sensor table, each an array of its cell values; DelegatingTableModel reads and
 * writes the cells through it.
 */
final class SensorTablePresenter
{
    /** One Object[] of cell values per row. */
    final List rows = new ArrayList();

    final Object getCellValue(int row, int column)
    {
        return ((Object[]) rows.get(row))[column];
    }

    final void setCellValue(Object value, int row, int column)
    {
        ((Object[]) rows.get(row))[column] = value;
    }
}
