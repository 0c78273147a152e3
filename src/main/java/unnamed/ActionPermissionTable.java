/*
 * Maps object definitions, either singly or as sets, to the protection modes they apply to, and
 * builds a ContextRouter for one scope and one mode. The constructor fills byKey with single
 * ObjectDef keys and byGroup with TreeSet keys, each mapped to a List of ProtectionType values.
 * selectFor scans both maps and hands the matching keys and groups to the router as two separate
 * lists. The maps are filled only in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.ProtectionType;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

public final class ActionPermissionTable {
   /**
    * Each ObjectDef maps to its list of modes; a second put for the same key would replace the
    * first.
    */
   private final Map byKey = new HashMap();
   /**
    * Keys are TreeSets, so a lookup matches any set with the same elements, whatever their order.
    */
   private final Map byGroup = new HashMap();

   public ActionPermissionTable() {
      this.put(ObjectDefinitions.f_2, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.d, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.e, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.hB, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.hC, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.lM, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.iq, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.ir, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.is, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.it, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.iu, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.iv, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.mj, ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.hd, ProtectionType.ALL_BUT_RING);
      // All ten keys below share this one list, so they are selected only for HOT_STANDBY or
      // SPACE_DIVERSITY.
      List protectedModes = Arrays.asList(ProtectionType.HOT_STANDBY, ProtectionType.SPACE_DIVERSITY);
      this.put(ObjectDefinitions.ak, protectedModes);
      this.put(ObjectDefinitions.ah_2, protectedModes);
      this.put(ObjectDefinitions.al, protectedModes);
      this.put(ObjectDefinitions.av, protectedModes);
      this.put(ObjectDefinitions.ao, protectedModes);
      this.put(ObjectDefinitions.ax, protectedModes);
      this.put(ObjectDefinitions.aw_2, protectedModes);
      this.put(ObjectDefinitions.au, protectedModes);
      this.put(ObjectDefinitions.as_2, protectedModes);
      this.put(ObjectDefinitions.ej, protectedModes);
      this.put(ObjectDefinitions.hI, ProtectionType.ALL_BUT_RING);
      ObjectDef[] group = new ObjectDef[]{ObjectDefinitions.hG};
      // This one-element set goes into byGroup directly rather than through put, so selectFor
      // returns it among the groups, not the keys.
      this.byGroup.put(new TreeSet(Arrays.asList(group)), ProtectionType.ALL_BUT_RING);
      this.put(ObjectDefinitions.hH, ProtectionType.ALL_BUT_RING);
   }

   public final ContextRouter selectFor(Scope scope, ProtectionType mode) {
      List keys = new ArrayList();
      List groups = new ArrayList();

      for (Map.Entry entry : (Set<Map.Entry>)this.byKey.entrySet()) {
         // Modes match by equals through List.contains; for example, SPACE_DIVERSITY selects the
         // ten entries sharing protectedModes, plus any other entry whose list also holds it.
         if (((List)entry.getValue()).contains(mode)) {
            keys.add(entry.getKey());
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>)this.byGroup.entrySet()) {
         if (((List)entry.getValue()).contains(mode)) {
            groups.add(entry.getKey());
         }
      }

      return new ContextRouter(scope, keys, groups);
   }

   private void put(ObjectDef key, List modes) {
      this.byKey.put(key, modes);
   }
}
