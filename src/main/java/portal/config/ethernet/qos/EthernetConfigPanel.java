/*
 * Builds the Ethernet queue configuration widget: a FilterableTable of port rows shown through a
 * PresetSelectorPanel that offers named port groupings for each module type. A static block fills,
 * for each supported module type, a sorted map from section name to CircuitBindingSet. Each
 * binding set maps a PortRange group number to the slots in that group. update(scope) reloads the
 * flow-status table, filters it when the scope is batched, and binds it to the selector.
 * getComponent returns the selector's view.
 */
package portal.config.ethernet.qos;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JComponent;

import portal.config.circuits.PortRange;
import portal.publishers.ColumnTable;
import portal.publishers.TableFilters;
import portal.ui.widgets.Widget;

import unnamed.AttributeKeys;
import unnamed.FilterableTable;
import unnamed.Integers;
import unnamed.PreferenceStore;
import unnamed.RenderedCellPanel;
import unnamed.Scope;
import unnamed.SetUtils;
import unnamed.Slot;

import wmt.common.app.AppPreferences;
import wmt.common.framework.ModuleType;

public final class EthernetConfigPanel implements Widget {
   /**
    * Shared by all instances and filled once in the static block. The keys are ModuleType and each
    * value is a SortedMap from section name to CircuitBindingSet.
    */
   private static final Map sectionsByType = new HashMap();
   private final FilterableTable toolbar;
   private final PresetSelectorPanel table;
   private PreferenceStore model;
   private ColumnTable data;

   public EthernetConfigPanel() {
      this.toolbar = new FilterableTable();
      this.model = new PreferenceStore(AppPreferences.getPvlanNode(), CircuitBindingSet.DEFAULT_FACTORY);
      // The selector gets the static section map, the preference-backed model and the toolbar
      // table, so all three must exist before this line runs.
      this.table = new PresetSelectorPanel(AttributeKeys.QUEUE_LABEL.format(false, new String[0]), AttributeKeys.PANEL_DESCRIPTION, 'N', sectionsByType, this.model, CircuitBindingSet.DEFAULT_FACTORY, this.toolbar);
      this.table.setZoom(25);
      this.toolbar.addColumn(new RenderedCellPanel(PortGroupColumn.DEFAULT_OPTION));
      this.toolbar.addColumn(new TableColumnBinding(AttributeKeys.GROUP_COLUMN_TITLE.format(false, new String[0]), PortGroupColumn.GROUP, 0, 1));
      this.toolbar.addColumn(new TableColumnBinding(AttributeKeys.CHANNEL_COLUMN_TITLE.format(false, new String[0]), PortDataSources.CHANNEL_KEY, 1, 5));
      this.toolbar.layoutColumns();
   }

   /**
    * The type's TreeMap is created on first use, which keeps each type's sections sorted by name.
    * Putting a name twice replaces the earlier binding set.
    */
   private static void putSection(ModuleType type, String name, CircuitBindingSet bindings) {
      SortedMap sections;
      (sections = (SortedMap)SetUtils.putIfAbsent(sectionsByType, type, new TreeMap())).put(name, bindings);
   }

   // Ports are grouped in pairs of channels; ports beyond the limit fall back to group 0
   private static CircuitBindingSet groupByIndex(Slot[] slots, int limit) {
      HashMap groups = new HashMap();
      Slot[] all = slots;
      int count = slots.length;

      for(int index = 0; index < count; ++index) {
         Slot slot = all[index];
         int group;
         // Example with limit 2: channels 0 and 1 give 0/2=0 and are stored as group 1. Channels 2
         // and 3 give group 2. Channel 4 gives 2, which is not below the limit, so it falls to
         // group 0. Non-port slots also go to group 0.
         if(slot.isPort() && (group = slot.getChannelNumber() / 2) < limit) {
            ++group;
         } else {
            group = 0;
         }

         ((Set)SetUtils.putIfAbsent(groups, new PortRange(group), new HashSet())).add(slot);
      }

      return new CircuitBindingSet(groups, Integers.boxInteger(0), 0);
   }

   private static CircuitBindingSet groupByFlag(Slot[] slots) {
      HashMap groups = new HashMap();
      Slot[] all = slots;
      int count = slots.length;

      for(int index = 0; index < count; ++index) {
         Slot slot = all[index];
         int group;
         // Ports on channel 3 or higher form group 1. Lower channels and non-port slots form group
         // 0.
         if(slot.isPort() && slot.getChannelNumber() >= 3) {
            group = 1;
         } else {
            group = 0;
         }

         ((Set)SetUtils.putIfAbsent(groups, new PortRange(group), new HashSet())).add(slot);
      }

      return new CircuitBindingSet(groups, Integers.boxInteger(0), 0);
   }

   public final void update(Scope scope) {
      // The unfiltered flow-status table is kept in data and bound to the selector, while the
      // toolbar shows a copy that is filtered when the scope is batched.
      this.data = PortDataSources.flowStatus(scope);
      this.toolbar.setTable(filterIfBatched(this.data, scope.isBatched()));
      this.table.bind(scope, this.data);
   }

   public static ColumnTable filterIfBatched(ColumnTable table, boolean batched) {
      // In a batched scope only rows accepted by NonDefaultPortFilter remain; otherwise the same
      // table is returned unchanged.
      return batched?TableFilters.filter(table, new NonDefaultPortFilter()):table;
   }

   public final JComponent getComponent() {
      return this.table.getView();
   }

   static {
      // Sections are built for only these two module types. Each type gets an all-slots section
      // plus one-group and two-group splits, and DAC_GE3 also gets the channel-threshold split.
      ModuleType[] types = new ModuleType[]{ModuleType.DAC_GE3, ModuleType.ETH_A};
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         ModuleType type = types[index];
         Slot[] slots = Slot.slotsOf(type);
         String allName = AttributeKeys.SECTION_ALL.format(false, new String[0]);
         HashMap groups;
         (groups = new HashMap()).put(new PortRange(0), new HashSet(Arrays.asList(slots)));
         putSection(type, allName, new CircuitBindingSet(groups, Integers.boxInteger(0), 0));
         putSection(type, AttributeKeys.SECTION_ONE_GROUP.format(false, new String[0]), groupByIndex(slots, 1));
         putSection(type, AttributeKeys.SECTION_TWO_GROUPS.format(false, new String[0]), groupByIndex(slots, 2));
         if(type == ModuleType.DAC_GE3) {
            putSection(type, AttributeKeys.SECTION_FLAG_GROUP.format(false, new String[0]), groupByFlag(slots));
         }
      }

   }
}
