package portal.publishers;

/**
 * One edited cell of a row; once its write is done ({@link CommitCallback}) the edited value
 * becomes the committed one.
 */
final class RowItem
{
    private final ObservedValue cell;

    RowItem(ObservedValue cell)
    {
        this.cell = cell;
    }

    static void commit(RowItem item)
    {
        item.cell.commit(item.cell.getValue());
    }
}
