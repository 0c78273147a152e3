package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.ComponentModel;
import wmt.common.framework.Marker;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectableComponent;

/**
 * Library for inferring the name and type information for all of the
 * configurable channels in the system.
 */
public final class ChannelSynchronizer extends MonitoringService implements IpInterfaceSource {
	/** The channels in the service. */
	private final Map channelEntries = new HashMap();
	/** The interfaces in the service. */
	private final Map interfaceEntries = new HashMap();
	/** The channel data source. */
	private final CircuitStore channelsModel;
	/** The monitored interface data. */
	private final ComponentModel interfacesModel;
	/** The multilink PPP bundles, keyed by their link type. */
	private final CombinedPublisher bundles;
	/** The pairings the components are grouped by (read again at Refresh All). */
	private final CircuitModule pairings;

	/**
	 * Creates a new channel library using the specified sources of input data
	 * for building the library itself.
	 *
	 * @param _interfaces the installed interfaces to find channels from
	 * @param _iduChannels the IDU channels in the system
	 */
	public ChannelSynchronizer(final NamedStateHolder parent, final CircuitStore _iduChannels,
	final ComponentModel _interfaces, final CombinedPublisher _bundles, final CircuitModule _pairings) {
		// Both sources are registered as dependencies and as monitored models, so a change in
		// either reruns onMonitoredModelChange.
		super(parent);

		channelsModel = _iduChannels;
		interfacesModel = _interfaces;
		addServiceDependencies(channelsModel);
		addServiceDependencies(interfacesModel);

		addMonitoredModel(channelsModel);
		addMonitoredModel(interfacesModel);

		// The bundles are interfaces too (the multiple-addressing tab addresses them). Their change
		// is taken once the event that made it is through, as the components' changes come, and
		// not while a Refresh All reads the bundles or the pairings again: the list would drop the
		// bundles whose addresses are read meanwhile, and a pair's name asked then has no pairing.
		// The bundles' and the components' own changes, once read, rebuild it.
		bundles = _bundles;
		pairings = _pairings;
		bundles.addListener(new Notifiable() {
			public void update() {
				javax.swing.SwingUtilities.invokeLater(() -> {
					if(bundles.hasValue() && pairings.isBound())
						onMonitoredModelChange(null);
				});
			}
		});
	}

	/**
	 * Returns the first value in the library that matches the supplied
	 * <code>InterfaceType</code>, <code>null</code> if the type does not exist in
	 * the library.
	 *
	 * @param type the <code>InterfaceType</code> of the requested entry
	 * @return the first value in the library that matches the supplied type
	 */
	public final synchronized SortableItem findItem(final InterfaceType type) {

		// Types are matched by identity, and the first hit in the sorted union of channel and
		// interface entries is returned. Matched under the rebuild's lock, as a rebuild on another
		// thread disables every entry (no type) before enabling those still seen.
		for(Iterator j = getAllEntries().iterator(); j.hasNext(); ) {
			SortableItem item = (SortableItem)j.next();

			if(item.getDescriptor() == type)
				return item;
		}

		return null;
	}

	/**
	 * Returns an array of <code>SortableItem</code>s in the library.
	 *
	 * @return an array of <code>SortableItem</code>s in the library
	 */
	public final SortableItem[] getItems() {
		// This is a sorted snapshot, so later library updates do not show in an array already
		// returned.
		return (SortableItem[])getAllEntries().toArray(new SortableItem[0]);
	}

	/**
	 * Local function that collects the channel information for a given channel
	 * set and collect it into a desired collection.
	 *
	 * @param cs the channel set to get data from
	 * @param collect the collection to add the channels to
	 */
	private static void collectChannels(final ChannelInfoSource cs, final List collect) {
		final int count = cs.getTotalChannelCount();
		String names[] = new String[count];
		InterfaceType[] types = new InterfaceType[count];

		for(int i = 0; i < names.length; i++) {
			names[i] = cs.getChannelName(i);
			types[i] = cs.getChannelInterfaceType(i);
		}

		// The false flag routes these names through updateEntry, which keys entries by interface
		// type.
		collect.add(new ChoiceSet(false, types, names));
	}

	private void collectNamedChannels(final Marker marker, final List collect) {
		final String name = marker.getLocation().getName();
		final int[] ids = channelsModel.getIds(name);
		final String[] names = new String[ids.length];
		final InterfaceType[] types = new InterfaceType[ids.length];

		for(int i = 0; i < ids.length; i++) {
			final int id = ids[i];
			names[i] = channelsModel.getCircuitName(name, id);
			types[i] = channelsModel.getCircuitConfig(name, id);
		}

		// The true flag routes these names through the label-keyed interface entries in
		// applyDescriptor.
		collect.add(new ChoiceSet(true, types, names));
	}

	private void deactivateAll() {
		for(final Iterator j = getAllEntries().iterator(); j.hasNext(); ) {
			final InterfaceEntry entry = (InterfaceEntry)j.next();
			entry.setEnabled(false);
		}
	}

	/**
	 * Only entries not re-enabled during the current pass are dropped, and the result reports
	 * whether any were.
	 */
	private static boolean removeInactive(final Collection entries) {
		boolean changed = false;

		for(final Iterator j = entries.iterator(); j.hasNext(); ) {
			final InterfaceEntry entry = (InterfaceEntry)j.next();

			if(!entry.isActive()) {
				j.remove();
				changed = true;
			}
		}

		return changed;
	}

	private Set getAllEntries() {
		final TreeSet entries;

		// The copy is taken under the same lock as the rebuild, so callers never see a
		// half-updated library.
		synchronized(ChannelSynchronizer.this) {
			entries = new TreeSet(channelEntries.values());
			entries.addAll(interfaceEntries.values());
		}

		return entries;
	}

	/**
	 * Updates an interface library entry to the specified identifier.
	 * <code>true</code> is returned if something was changed in the returned
	 * library.
	 *
	 * @param id the <code>InterfaceType</code> of the entry to update
	 * @param name the name of the new entry
	 * @return <code>true</code> if something was changed in the library
	 */
	private boolean updateEntry(final InterfaceType id, final String name) {

		// Channel entries are keyed by type, so two channels of one type share one entry, and the
		// last name applied wins.
		if(channelEntries.containsKey(id)) {
			final InterfaceEntry value = (InterfaceEntry)channelEntries.get(id);

			assert value != null : "The interface " + id + " was null. contains == " + channelEntries.containsKey(id);

			value.setEnabled(true);

			// Only change the name if the old one doesn't match it
			if(!value.getName().equals(name)) {
				value.setText(name);
				return true;
			} else
				return false;
		} else {
			// New entries are active when created, so removeInactive keeps them.
			final InterfaceEntry entry = new InterfaceEntry(id, name, new TypePassthrough());
			channelEntries.put(entry.getValue(), entry);
			return true;
		}
	}

	private boolean applyDescriptor(final ChoiceSet choices) {
		boolean changed = false;
		final int count = choices.getCount();

		for(int i = 0; i < count; i++) {
			if(choices.isMultiSelect()) {
				final InterfaceType type = choices.getItem(i);
				final String label = choices.getLabel(i);

				// Interface entries are keyed by label; for a known label only the type is
				// updated.
				if(interfaceEntries.containsKey(label)) {
					final InterfaceEntry entry = (InterfaceEntry)interfaceEntries.get(label);
					entry.setEnabled(true);
					if(entry.getDescriptor() != type) {
						entry.setType(type);
						changed = true;
					}
				} else {
					final InterfaceEntry entry = new InterfaceEntry(type, label, new StringPassthrough());
					interfaceEntries.put(entry.getValue(), entry);
					changed = true;
				}
			} else
				changed |= updateEntry(choices.getItem(i), choices.getLabel(i));
		}

		return changed;
	}

	protected final void onMonitoredModelChange(final ParameterEvent s) {
		boolean change = false;
		final List collect = new ArrayList();

		// read out the names and descriptions
		final ProtectableComponent[] c = interfacesModel.getComponents();

		for(int i = 0; i < c.length; i++) {
			final ProtectableComponent comp = c[i];

			if(comp instanceof ChannelInfoSource) {
				if(comp instanceof Marker)
					collectNamedChannels((Marker)comp, collect);
				else
					collectChannels((ChannelInfoSource)comp, collect);
			}
		}

		// Components are read outside the lock, and only the rebuild is guarded. Entries are first
		// disabled, then re-enabled as they are seen, and the rest are removed.
		synchronized(ChannelSynchronizer.this) {
			deactivateAll();

			// These two fixed rows are always present whatever the components report.
			change |= updateEntry(InterfaceType.ROW_16, AttributeKeys.ROW_16_NAME.format(false));

			change |= updateEntry(InterfaceType.ROW_10, AttributeKeys.ROW_10_NAME.format(false));

			// Each bundle under its name, in its row of the interface table; while Refresh All reads
			// the bundles again (no value yet), those listed stay, as the bundles' callback leaves them.
			for(int row = 13; row <= 18; row++)
				if(bundles.hasValue() ? bundles.getValue().containsKey(Arrays.asList(new Object[] {NetworkInterfacePanel.linkOf(row)}))
					: channelEntries.containsKey(InterfaceType.byRow(row)))
					change |= updateEntry(InterfaceType.byRow(row), NetworkInterfacePanel.linkOf(row).getName());

			for(int i = 0; i < collect.size(); i++)
				change |= applyDescriptor((ChoiceSet)collect.get(i));

			change |= removeInactive(channelEntries.values());
			change |= removeInactive(interfaceEntries.values());
		}

		// Listeners are called outside the lock, and only when an entry was added, renamed,
		// retyped or removed.
		if(change)
			notifyModelChangeListeners();
	}
}
