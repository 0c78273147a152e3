package unnamed;

/**
 * Callback run when an item is selected.
 */
public interface SelectionListener3
{
    void onSelection(ItemHandler p0);
}
