/*
 * Tracks a batch of items and reports progress to TrackerListeners. add counts items into a
 * pending list, commit copies that list into the active list, and each successful removal sends a
 * progress event with completed equal to the count minus the active size, and total equal to the
 * count. When a removal empties the active list, a completion event goes out and the listeners are
 * dropped, so one set of listeners serves one batch.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

public final class TrackerDispatcher
{
    private final EventListenerList listenerList;
    /**
     * Reused for every event and refilled under the lock, so its fields change after a listener
     * returns.
     */
    private final ProgressEvent event;
    private int eventCount;
    private List activeItems;
    private List pendingItems;

    public TrackerDispatcher()
    {
        listenerList = new EventListenerList();
        event = new ProgressEvent(this);
        activeItems = new ArrayList();
        pendingItems = new ArrayList();
        reset();
    }

    public final void add(Object item)
    {
        // Null is refused before the lock is taken; items added after a commit stay out of the
        // active list until the next commit.
        if(item == null)
            throw new NullPointerException();
        synchronized(this)
        {
            eventCount++;
            pendingItems.add(item);
        }
    }

    public final void reset()
    {
        // Clears only the count and the pending list; activeItems keeps its contents, and all
        // listeners are removed.
        synchronized(this)
        {
            eventCount = 0;
            pendingItems.clear();
        }
        removeAllListeners();
    }

    public final void commit()
    {
        synchronized(this)
        {
            // Example: after three adds, commit fires start with 0 of 3 completed; with no adds
            // the active list is empty and completion fires at once.
            activeItems = new ArrayList(pendingItems);
        }
        fireStart();
        if(isDone())
        {
            fireComplete();
        }
    }

    public final synchronized boolean isDone()
    {
        // Holds exactly when the active list is empty, since only then does pendingCount equal
        // eventCount.
        if(pendingCount() == eventCount)
            return true;
        else
            return false;
    }

    public final synchronized int getCount()
    {
        return eventCount;
    }

    public final synchronized void addListener(TrackerListener listener)
    {
        // Removing first means a listener added twice is still called once per event.
        listenerList.remove(TrackerListener.class, listener);
        listenerList.add(TrackerListener.class, listener);
    }

    public final void fireCancelled()
    {
        synchronized(this)
        {
            event.setCompleted(pendingCount());
            event.setTotalToComplete(eventCount);
            event.setType(4);
            event.setKeys(null);
        }
        dispatch(event);
        // Listeners are dropped after the dispatch, so later events from this batch reach nobody.
        removeAllListeners();
    }

    public final void fireStrings(String keys[])
    {
        synchronized(this)
        {
            event.setCompleted(pendingCount());
            event.setTotalToComplete(eventCount);
            event.setType(5);
            event.setKeys(keys);
        }
        dispatch(event);
        removeAllListeners();
    }

    public final void removeItem(Object item)
    {
        // An item that is not in the active list, or was already removed, produces no event.
        if(removeFromPending(item))
        {
            finishRemoval();
        }
    }

    public final void clearItems()
    {
        // Drops every active item under the lock and then always completes, whatever the count says.
        synchronized(this)
        {
            activeItems.clear();
        }
        fireStart();
        completeAndReset();
    }

    public final void removeItemAndFire(Object item, String keys[])
    {
        if(removeFromPending(item))
        {
            // The update carries the keys first; finishRemoval then reports the new count and,
            // once nothing is left, completion.
            fireUpdate(keys);
            finishRemoval();
        }
    }

    private void dispatch(ProgressEvent progressEvent)
    {
        Object listeners[];
        synchronized(this)
        {
            // The array is fetched under the lock and walked outside it, so listeners are not
            // called while this object's monitor is held.
            listeners = listenerList.getListenerList();
        }
        // The array holds class and listener in pairs; walking backwards from the last pair
        // notifies the most recently added listener first.
        for(int i = listeners.length - 2; i >= 0; i -= 2)
            if(listeners[i] == TrackerListener.class)
                ((TrackerListener)listeners[i + 1]).trackerEventArrived(progressEvent);

    }

    private void fireStart()
    {
        synchronized(this)
        {
            event.setCompleted(pendingCount());
            event.setTotalToComplete(eventCount);
            event.setType(0);
            event.setKeys(null);
        }
        dispatch(event);
    }

    private void fireComplete()
    {
        synchronized(this)
        {
            event.setCompleted(pendingCount());
            event.setTotalToComplete(eventCount);
            event.setType(2);
            event.setKeys(null);
        }
        dispatch(event);
    }

    private void fireUpdate(String keys[])
    {
        synchronized(this)
        {
            event.setCompleted(pendingCount());
            event.setTotalToComplete(eventCount);
            event.setType(1);
            event.setKeys(keys);
        }
        dispatch(event);
    }

    private synchronized void removeAllListeners()
    {
        EventListener listeners[] = listenerList.getListeners(TrackerListener.class);
        for(int i = 0; i < listeners.length; i++)
            listenerList.remove(TrackerListener.class, (TrackerListener)listeners[i]);

    }

    private void finishRemoval()
    {
        fireStart();
        if(isDone())
        {
            completeAndReset();
        }
    }

    // Number of items already completed since the last commit.
    private synchronized int pendingCount()
    {
        return eventCount - activeItems.size();
    }

    private synchronized boolean removeFromPending(Object item)
    {
        return activeItems.remove(item);
    }

    private void completeAndReset()
    {
        fireComplete();
        removeAllListeners();
    }
}
