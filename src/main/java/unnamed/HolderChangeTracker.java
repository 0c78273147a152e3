package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Mediates notifications between {@link DatabaseHolder} instances and
 * {@link ValueListener}.
 * <p>
 * A single change tracker can be used to notify listeners of changes in multiple
 * objects. Further, once listeners are registered, objects can be added to the
 * change tracker, and all of them removed, in order to change the objects for
 * which listeners should be notified.
 */
public final class HolderChangeTracker {

   private final List managed = new ArrayList();
   private final ValueListener listener;
   /**
    * While a batch is open, a change is stored in pendingChange rather than sent; only one is
    * kept.
    */
   boolean inBatch;
   FlagEvent pendingChange;
   private final List listeners = new LinkedList();

   /**
    * Creates a tracker monitoring one object.
    *
    * @param tracked to be tracked
    */
   public HolderChangeTracker(DatabaseHolder tracked) {

      // Tracks the object but registers no listener, so its events reach nobody until one is
      // added.
      this();
      track(tracked);
   }

   /**
    * Creates a change tracker with one listener.
    *
    * @param listener to be notified
    */
   public HolderChangeTracker(ValueListener listener) {

      this();
      listeners.add(listener);
   }

   /**
    * Creates a change tracker with no listeners or monitored objects
    * associated with it.
    */
   public HolderChangeTracker() {
      // One internal listener serves every tracked object, so untracking removes that same
      // instance from each.
      listener = new ChangeValueListener(this);
   }

   /**
    * Notifies listeners of change in a monitored object.
    */
   void notifyListeners(FlagEvent e) {

      Iterator iter = listeners.iterator();
      while (iter.hasNext()) {
         ValueListener l = (ValueListener) iter.next();
         l.handle(e);
      }
   }

   /**
    * Starts a batch operation. This queues up notifications of change events
    * until the batch is finished.
    */
   public final void beginBatch() {

      // Batches cannot be nested; a second begin trips the assertion when assertions are on.
      assert !inBatch;
      assert pendingChange == null;
      inBatch = true;
   }

   /**
    * Ends a batch operation. Any events that would have been fired are
    * immediately sent to the listeners.
    */
   public final void endBatch() {

      assert inBatch;
      inBatch = false;
      // One stored event is delivered once, then cleared, so the next batch starts empty.
      if (pendingChange != null) {
         notifyListeners(pendingChange);
         pendingChange = null;
      }
   }

   /**
    * Adds an object to be monitored.
    *
    * @param object to be monitored
    */
   public final void track(DatabaseHolder object) {

      // The listener is attached before the object is recorded, and the same object tracked twice
      // is recorded twice.
      object.addManagedObjectChangeListener(listener);
      managed.add(object);
   }

   /**
    * Removes all objects currently being monitored.
    */
   public final void untrackAll() {

      Iterator iter = managed.iterator();
      while (iter.hasNext()) {
         DatabaseHolder vh = (DatabaseHolder) iter.next();
         vh.removeManagedObjectChangeListener(listener);
      }
      managed.clear();
   }

   /**
    * Gets all objects currently being monitored.
    *
    * @return monitored objects
    */
   public final DatabaseHolder[] getTracked() {

      return (DatabaseHolder[]) managed.toArray(
         new DatabaseHolder[managed.size()]);
   }

   /**
    * Gets a string representation of this change tracker.
    *
    * @return string representation
    */
   public final String toString() {

      return managed.toString();
   }

}
