package portal.publishers;

/**
 * The selected item of a list and its index; the selection is resolved again against the items
 * each time they change.
 */
final class ListSelection
{
    final IndexedList items;
    final FlagPublisher selection = new FlagPublisher();
    int selectedIndex = -1;

    ListSelection(IndexedList items)
    {
        this.items = items;
        items.addListener(new SelectionIndexUpdater(this));
    }
}
