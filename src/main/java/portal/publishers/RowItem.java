package portal.publishers;

/**
 * One edited cell of a row; once its write is done ({@link CommitCallback}) the edited value
 * becomes the committed one, and the table is read again: a load begun before the write may hold
 * the old value of rows it read first.
 */
final class RowItem
{
    private final ObservedValue cell;
    private final unnamed.DataLoader loader;

    RowItem(ObservedValue cell, unnamed.DataLoader loader)
    {
        this.cell = cell;
        this.loader = loader;
    }

    static void commit(RowItem item)
    {
        item.cell.commit(item.cell.getValue());
        item.loader.reload();
    }
}
