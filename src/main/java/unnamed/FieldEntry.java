package unnamed;

import java.util.List;

import portal.publishers.Row;

/**
 * Merges the rows of one group into one row: each column takes the value of the first row that
 * has it.
 */
final class FieldEntry implements TableReducer.EntryFactory
{
    static final FieldEntry FACTORY = new FieldEntry();

    private FieldEntry()
    {
    }

    public final Object create(List rows)
    {
        Row merged = (Row) rows.get(0);
        for (int i = 1; i < rows.size(); i++) {
            merged = merged.combine((Row) rows.get(i));
        }
        return merged;
    }
}
