/*
 * Keeps a ListSelection's selected index and selection in step with its items whenever it is
 * called. With loaded, non-empty items it looks up the current selection among them and
 * republishes the item found; with no items or unloaded items it invalidates the selection.
 */
package portal.publishers;

import unnamed.Notifiable;

final class SelectionIndexUpdater implements Notifiable
{
    private ListSelection owner;

    SelectionIndexUpdater(ListSelection owner)
    {
        this.owner = owner;
    }

    @Override
    public final void call()
    {
        if (owner.items.isLoaded() && owner.items.getRowCount() > 0)
        {
            // A selection not among the items gives -1 and the selection is left unchanged; a
            // selection not yet loaded gives 0, so the first item becomes selected.
            owner.selectedIndex = indexOfCurrentKey();

            if (owner.selectedIndex >= 0)
            {
                owner.selection.setValue(owner.items.getValue(owner.selectedIndex));
            }
        }
        else
        {
            owner.selection.invalidate();
        }
    }

    private int indexOfCurrentKey()
    {
        if (owner.items.isLoaded() && owner.selection.isLoaded())
        {
            // Linear scan with equals; when an item appears twice the first index wins.
            for (int i = 0; i < owner.items.getRowCount(); i++)
            {
                if (owner.selection.getValue().equals(owner.items.getValue(i)))
                {
                    return i;
                }
            }

            return -1;
        }
        else
        {
            // From call the items are always loaded here, so this branch means the selection is
            // not loaded and yields 0.
            return (!owner.selection.isLoaded())
                    ? 0 : -1;
        }
    }
}
