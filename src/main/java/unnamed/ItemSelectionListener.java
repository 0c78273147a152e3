package unnamed;

/**
 * Callback run when an item is selected.
 */
public interface ItemSelectionListener
{
    void onSelection(ItemHandler handler);
}
