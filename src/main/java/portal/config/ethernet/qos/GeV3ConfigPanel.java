/*
 * Offers port-grouping presets for GE3 modules and shows which group each port set falls in. A
 * static block builds, for each of two module types, named CircuitBindingSets that map PortRange
 * keys to sets of slots. The constructor hands these presets and a preference store of user
 * presets to a PresetSelectorPanel, and builds a two-column port table. configure must then be
 * called with a scope. It wires the group table and the port set through a PartitionMapper into
 * the table, binds the view and the store, and attaches a compound expression that KeySetFunction
 * recomputes from the binding, the selection, the port set and the group table.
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
import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.MappedPublisher;
import portal.publishers.NamedAttribute;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.CircuitViewModel;
import unnamed.EqualityFunction;
import unnamed.FilterableTable;
import unnamed.IntegerCache;
import unnamed.RenderedCellPanel;
import unnamed.PreferenceStore;
import unnamed.Scope;
import unnamed.SetUtils;
import unnamed.Slot;

import wmt.common.framework.ModuleType;

public final class GeV3ConfigPanel implements portal.ui.widgets.Widget
{
	private static Attribute portSetKey;
	private static Attribute groupSetKey;
	/**
	 * Maps each module type to a TreeMap from preset name to CircuitBindingSet; it is filled once
	 * by register in the static block and shared with every panel.
	 */
	static final Map levels;
	static final String title;
	private final FilterableTable portList;
	private final PresetSelectorPanel view;
	/**
	 * Holds user presets under the port-set preference node; it is bound to the scope's circuit
	 * binding in configure.
	 */
	PreferenceStore tableModel;

	static
	{
		portSetKey = new NamedAttribute("PORT_SET", false);
		groupSetKey = new NamedAttribute("group_set", true);
		levels = new HashMap();
		title = AttributeKeys.GROUPING_TITLE.format(false);
		final ModuleType[] moduleTypes;
		// Each of the two module types gets five register calls: single group, by level, by count,
		// by type, and the alternative single group.
		for (int length = (moduleTypes = new ModuleType[] { ModuleType.DAC_GE3, ModuleType.ETH_A }).length, i = 0; i < length; ++i)
		{
			final ModuleType moduleType;
			final Slot[] slots = Slot.slotsOf(moduleType = moduleTypes[i]);
			final String singleGroupName = AttributeKeys.SINGLE_GROUP_NAME.format(false);

			final HashMap hashMap = new HashMap();
			// Every slot of the module goes into one group keyed by PortRange(0).
			hashMap.put(new PortRange(0), new HashSet(Arrays.asList(slots)));
			register(moduleType, singleGroupName, new CircuitBindingSet(hashMap, null, 0));
			
			register(moduleType, AttributeKeys.LEVEL_GROUPING_NAME.format(false), groupByLevel(slots));
			
			register(moduleType, AttributeKeys.COUNT_GROUPING_NAME.format(false), groupByCount(slots)); 
			
			register(moduleType, AttributeKeys.TYPE_GROUPING_NAME.format(false), groupByType(slots));
			final String singleGroupAltName = AttributeKeys.SINGLE_GROUP_ALT_NAME.format(false);
			
			final HashMap hashMap2 = new HashMap();
			hashMap2.put(new PortRange(0), new HashSet(Arrays.asList(slots)));
			// The same single group as above, but built with 1 instead of 0 as the last
			// CircuitBindingSet argument.
			register(moduleType, singleGroupAltName, new CircuitBindingSet(hashMap2, null, 1));
			
		}
	}
	
	
	
	public GeV3ConfigPanel()
	{
		super();
		this.portList = new FilterableTable();
		tableModel = new PreferenceStore(wmt.common.app.AppPreferences.getPortSetNode(), CircuitBindingSet.EMPTY_FACTORY);
		
		// The presets and the store are shared with the selector, so presets added by register
		// before any construction are all visible to it.
		this.view = new PresetSelectorPanel(GeV3ConfigPanel.title, AttributeKeys.GROUPING_LABEL, 'N', GeV3ConfigPanel.levels, this.tableModel, CircuitBindingSet.EMPTY_FACTORY, this.portList);
	
		this.view.setZoom(25);
		this.portList.addColumn(new RenderedCellPanel(GeV3ConfigPanel.portSetKey));
		final FilterableTable portList = this.portList;
		final TableColumnBinding portChannelPanel = new TableColumnBinding(AttributeKeys.GROUP_COLUMN_LABEL.format(false), GeV3ConfigPanel.groupSetKey,0, 5);
		
		portList.addColumn(portChannelPanel);
		// completeColumns comes after both columns are added.
		this.portList.completeColumns();
	}

	/**
	 * Adds the preset to the name-sorted map of its module type, taking the map that putIfAbsent
	 * returns so the first call for a type creates it; a repeated name replaces the earlier
	 * preset.
	 */
	private static void register(final ModuleType moduleType, final String s, final CircuitBindingSet circuitBindingSet)
	{
		final SortedMap sortedMap;
		(sortedMap = (SortedMap)SetUtils.putIfAbsent(GeV3ConfigPanel.levels, moduleType, new TreeMap())).put(s, circuitBindingSet);
	}

	/**
	 * Sorts slots into three groups: 0 for channel number 0; 2 for a port numbered 4 or a channel
	 * numbered above 1; and 1 for all others. For example, a channel numbered 3 goes to group 2,
	 * while a port numbered 2 goes to group 1.
	 */
	private static CircuitBindingSet groupByLevel(final Slot[] array)
	{
		final HashMap hashMap = new HashMap();
		final Slot[] array3 = array;
		for (int length = array3.length, i = 0; i < length; ++i)
		{
			final Slot slot = array3[i];
			int n = 1;
			if (slot.getChannelNumber() == 0)
			{
				n = 0;
			}
			else if ((slot.isPort() && slot.getChannelNumber() == 4) || (slot.isChannel() && slot.getChannelNumber() > 1))
			{
				n = 2;
			}
			((Set)SetUtils.putIfAbsent(hashMap, new PortRange(n), new HashSet())).add(slot);
		}
		return new CircuitBindingSet(hashMap, null, 0);
	}

	/**
	 * Builds one group per distinct channel number, so slots with equal numbers share a set; for
	 * example, two slots numbered 2 end up together under PortRange(2).
	 */
	private static CircuitBindingSet groupByCount(final Slot[] array)
	{
		final HashMap hashMap = new HashMap();
		final Slot[] array3 = array;
		for (int length = array3.length, i = 0; i < length; ++i)
		{
			final Slot slot;
			final int n = (slot = array3[i]).getChannelNumber();
			((Set)SetUtils.putIfAbsent(hashMap, new PortRange(n), new HashSet())).add(slot);
		}
		return new CircuitBindingSet(hashMap, null, 0);
	}

	/**
	 * Ports are grouped by channel number capped at 4, so a port numbered 6 joins group 4.
	 * Channels are grouped by index: index 0 goes to group 0, and index 1 goes to PortRange(1, 3).
	 * Any other index goes to group 4 when the channel number exceeds 1, and otherwise to group
	 * index plus 3; index 2 with number 1 gives group 5. Slots that are neither ports nor channels
	 * are left out, and the set is built with 2 as its last argument.
	 */
	private static CircuitBindingSet groupByType(final Slot[] array)
	{
		
		final HashMap hashMap = new HashMap();
		
		final Slot[] array3 = array;
		for (int length = array3.length, i = 0; i < length; ++i)
		{
			final Slot slot;
			if ((slot = array3[i]).isPort())
			{
				final int min = Math.min(4, slot.getChannelNumber());
				((Set)SetUtils.putIfAbsent(hashMap, new PortRange(min), new HashSet())).add(slot);
			}
			else if (slot.isChannel())
			{
				if (slot.getChannelIndex() == 0)
				{
					((Set)SetUtils.putIfAbsent(hashMap, new PortRange(0), new HashSet())).add(slot);
				}
				else if (slot.getChannelIndex() == 1)
				{
					((Set)SetUtils.putIfAbsent(hashMap, new PortRange(1, 3), new HashSet())).add(slot);
				}
				else if (slot.getChannelNumber() > 1)
				{
					((Set)SetUtils.putIfAbsent(hashMap, new PortRange(4), new HashSet())).add(slot);
				}
				else
				{
					((Set)SetUtils.putIfAbsent(hashMap, new PortRange(slot.getChannelIndex() + 3), new HashSet())).add(slot);
				}
			}
		}
		return new CircuitBindingSet(hashMap, null, 2);
	}

	public final void configure(final Scope scope)
	{

		final ColumnTable groupTable = PortGroupColumn.create(scope);
		final Publisher create = PortDataSources.portSet(scope);
		// In batched scope only the partition mapper sees the filtered table; the view and
		// KeySetFunction still receive the unfiltered groupTable.
		final ColumnTable sorted = EthernetConfigPanel.filterIfBatched(groupTable, scope.isBatched());
		final Attribute portKey = EthernetPortConfigs.PORT_KEY;
		final Attribute portSetKey = GeV3ConfigPanel.portSetKey;
		final OperationExpression publisher4 = new OperationExpression(new UniqueSetBuilder(create), create);
		// Pairs the port-key column with the port-set column, and the group column with the
		// group-set column, so that each table row shows a port set and its group.
		final PartitionMapper partitionMapper = new PartitionMapper(publisher4, sorted, portKey, portSetKey);	
		partitionMapper.addPair(PortGroupColumn.GROUP, GeV3ConfigPanel.groupSetKey);
		final MappedPublisher circuitBinding =  new MappedPublisher(partitionMapper);
		final Publisher binding = CircuitViewModel.buildBinding(scope);
		portList.setSource(circuitBinding);		
		// The view receives an equality check of the simple group publisher against 0.
		view.bind(scope, groupTable, EqualityFunction.ofValue(IntegerCache.boxInteger(0), new Publisher[] { PortGroupColumn.createSimple(scope) }));		
		tableModel.bind(binding);
		final Publisher source = tableModel.getSelection();
		// The compound is recomputed from the binding, the selection, the port set and the group
		// table, and KeySetFunction also receives this panel.
		final Publisher compound = new OperationExpression(new KeySetFunction(this, source, groupTable, binding, create),
		binding, source, create, groupTable);
		view.attachSource(compound);
	}
	
	public final JComponent getComponent()
	{
		return this.view.getView();
	}
}
