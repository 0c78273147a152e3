/*
 * A row window over a whole list: indices run from 0 to the list size, and the owner comes from
 * the master entry pair. Replacing the list notifies every registered listener through an
 * ActionInvoker. A listener is counted as present while the listener map is non-empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListModel implements RowWindow	{
	final private SortedSetMap listeners = new SortedSetMap();
	private List items = new ArrayList();
	final private EntryPair source;

	public Object getElement( int idx ) {
		return items.get( idx );
	}

	public int size() {
		return items.size();
	}

	public int getStartIndex()
	{
		return 0;
	}
	
	public int getEndIndex()
	{
		return size();
	}
	
	public Slot getOwner() {
		return source.getInfo();
	}

	/**
	 * startIndex is ignored. The new list replaces the old one by reference, and listeners are
	 * notified afterwards, so they see the new items.
	 */
	public void setItems( List items, int startIndex ) {
		this.items = items;
		listeners.forEachValue(new ActionInvoker());
	}

	public ItemListModel( EntryPair master )
	{
		source = master;
	}

	public void addListener( Notifiable handler ) {
		listeners.add(0, handler);
	}

	public void removeListener( Notifiable handler ) {
		listeners.remove( handler );
	}

	@Override
	public boolean hasListeners() {
		return listeners.size() != 0;
	}
}
