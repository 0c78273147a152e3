/*
 * Passes list contents-changed events on to the owning RouteSelectionView; interval additions and
 * removals are dropped with no effect.
 */
package wmt.common.components;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ComboContentsListener implements ListDataListener
{
    private RouteSelectionView owner;

    ComboContentsListener(RouteSelectionView owner)
    {
        this.owner = owner;
    }

    public void intervalAdded(ListDataEvent e) { }

    public void intervalRemoved(ListDataEvent e) { }

    public void contentsChanged(ListDataEvent e)
    {
        this.owner.onComboContentsChanged(e);
    }

}
