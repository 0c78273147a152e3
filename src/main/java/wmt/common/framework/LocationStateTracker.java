/*
 * Tracks, for each registered physical location, a ConnectionState that holds a current component,
 * a backup component and an enabled flag, and records which locations changed. setLocations
 * defines the location set and must come first, since every per-location query or update throws
 * IllegalArgumentException for an unregistered location. updateComponents and updateBackups match
 * components to locations by identity, mark each location whose state changed, and raise
 * componentsChanged or stateChanged respectively. Callers read the changes with hasChanges or
 * getChangedLocations and reset them with clearChanges.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Preconditions;
import wmt.common.app.AppSettings;

/**
 * Keeps track of the set of physical component locations and the state
 * of each, at their respective locations.
 */
public final class LocationStateTracker
{
   /**
    * Holds the negation of AppSettings.isEnabled(), read once at construction.
    */
   final boolean enabled;
   private final Map stateByLocation;
   /**
    * Locations marked since the last clearChanges; setEnabledAt marks a location here but sets
    * neither boolean flag.
    */
   private final Set changedLocations;
   private boolean componentsChanged;
   private boolean stateChanged;

   public LocationStateTracker()
   {
      // initialize fields
      this.stateByLocation = new HashMap();
      this.changedLocations = new HashSet();
      componentsChanged = false;
      stateChanged = false;

      // final field initializations
      this.enabled = !AppSettings.isEnabled();
   }

   public final void setLocations(PhysicalLocation locations[])
   {
      // ensure invariants
      Preconditions.requireNoNullElements(locations, false);

      // removed is the map's live key view, so the retainAll below also deletes map entries.
      Set removed = stateByLocation.keySet();
      Set added = new HashSet(Arrays.asList(locations));

      // Only locations not yet tracked are marked changed; locations dropped by this call are not
      // marked.
      Set newLocations = new HashSet(added);
      newLocations.removeAll(removed);
      for (Iterator i = newLocations.iterator(); i.hasNext(); ) {
         PhysicalLocation location = (PhysicalLocation)i.next();
         markChanged(location);
      }

      // Drops entries for locations absent from the new array, then leaves only brand-new
      // locations in added; e.g. tracked {A, B} with new array [B, C] removes A, keeps B's
      // existing state and creates fresh state for C only.
      removed.retainAll(added);
      added.removeAll(removed);

      for (Iterator k = added.iterator(); k.hasNext(); ) {
         PhysicalLocation location = (PhysicalLocation)k.next();
         stateByLocation.put(location, new ConnectionState(this));
      }
   }

   private void markChanged(PhysicalLocation location)
   {
      changedLocations.add(location);
   }

   public final PhysicalLocation[] getLocations()
   {
      List list = new ArrayList(stateByLocation.keySet());
      // Sorting uses the locations' natural ordering, so the result does not depend on hash order.
      Collections.sort(list);
      return (PhysicalLocation[]) list.toArray(new PhysicalLocation[list.size()]);
   }

   private ConnectionState getStateFor(PhysicalLocation location)
   {
      Preconditions.requireNonNull(location);
      ConnectionState state = (ConnectionState)stateByLocation.get(location);
      if (state == null)
         throw new IllegalArgumentException("Unknown location " + location);
      return state;
   }

   public final void updateComponents(PhysicalComponent components[])
   {
      Preconditions.requireNoNullElements(components, false);

      // Every tracked location is updated, so a location with no matching component gets null as
      // its current component; components at untracked locations are ignored.
      for (Iterator i = stateByLocation.keySet().iterator(); i.hasNext(); ) {
         PhysicalLocation location = (PhysicalLocation)i.next();
         PhysicalComponent component = findComponentAt(components, location);
         if (getStateFor(location).setCurrent(component)) {
            markChanged(location);
            componentsChanged = true;
         }
      }
   }

   private static PhysicalComponent findComponentAt(PhysicalComponent components[], PhysicalLocation location)
   {
      for (int i = 0, end = components.length; i < end; ++i) {
         PhysicalComponent component = components[i];
         // Matches by reference identity, not equals, so a distinct but equal location object does
         // not match.
         if (component.getPhysicalLocation() == location)
            return component;
      }

      return null;
   }

   /**
    * Returns the current value, while getBackupFor returns the previous one.
    */
   public final PhysicalComponent getComponentFor(PhysicalLocation location)
   {
      return getStateFor(location).getCurrent();
   }

   public final void updateBackups(PhysicalComponent components[])
   {
      for (Iterator i = stateByLocation.keySet().iterator(); i.hasNext(); ) {
         PhysicalLocation location = (PhysicalLocation)i.next();
         PhysicalComponent component = findComponentAt(components, location);
         // Same matching as updateComponents, but a change raises stateChanged instead of
         // componentsChanged.
         if (getStateFor(location).setPrevious(component)) {
            markChanged(location);
            stateChanged = true;
         }
      }
   }

   public final PhysicalComponent getBackupFor(PhysicalLocation location)
   {
      return getStateFor(location).getPrevious();
   }

   public final boolean setEnabledAt(PhysicalLocation location, boolean state)
   {
      boolean changed = getStateFor(location).setEnabled(state);
      if (changed)
         markChanged(location);
      return changed;
   }

   public final boolean hasChanges()
   {
      return !changedLocations.isEmpty();
   }

   public final Set getChangedLocations()
   {
      // Returns a copy, so callers can modify it without affecting the tracked set.
      return new HashSet(changedLocations);
   }

   public final void clearChanges()
   {
      changedLocations.clear();
      componentsChanged = false;
      stateChanged = false;
   }

   public final boolean hasComponentsChanged()
   {
      return componentsChanged;
   }

   public final boolean hasStateChanged()
   {
      return stateChanged;
   }
}
