/*
 * Keeps, for each device location, which physical component is the input and which is the backup,
 * and tells registered listeners when that picture changes. onRefresh reads every active channel's
 * alarm sets from the channel table. It hands the results, plus an enable flag for each location,
 * to a LocationStateTracker, then pushes the tracker's changes into one ChangeSet per listener.
 * Component queries read the tracker, so they reflect the last refresh; status queries read the
 * channel table at call time.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AttributeKeys;
import unnamed.ChannelSet;
import unnamed.ModuleHardwareType;
import unnamed.DeviceStatusView;
import unnamed.IncrementOperation;
import unnamed.ModelService;
import unnamed.ModelView;
import unnamed.NameResolver;
import unnamed.Preconditions;
import unnamed.RateSelectionModel;
import unnamed.ResultCollector;
import unnamed.Scope;
import unnamed.SortedSetMap;
import unnamed.StatusKind;
import unnamed.Strings;
import unnamed.TerminalType;

public final class ChannelModel extends ModelService implements
        PhysicalComponentsModel, PhysicalLocationModel, PropertyStore, ModelMarker {
    /**
     * Only onRefresh writes to the tracker; every component lookup and listing reads it.
     */
    private final LocationStateTracker locationTracker = new LocationStateTracker();

    private final ModelView locator;

    /**
     * One ChangeSet per ItemCollectionListener. getItemCollection adds entries and
     * applyToAttachments fills and delivers them; no method here removes an entry.
     */
    private final Map attachments = new HashMap();

    private ChannelSet segmentTable;

    private RateSelectionModel layout;

    private final NameResolver context;

    private final Scope settings;

    /**
     * Only the locator and context are checked for null. The settings scope feeds the channel
     * table, the layout and the collectors built on every refresh.
     */
    public ChannelModel(NamedStateHolder parent, ModelView locator, Scope settings, NameResolver context) {
        super(parent, null);

        new SortedSetMap();

        Preconditions.requireNonNull(locator, context);

        this.settings = settings;
        this.segmentTable = ChannelSet.getInstance(settings);
        this.layout = new RateSelectionModel(settings);
        this.context = context;
        this.locator = locator;

        addServiceDependencies(this.locator);
        addModels(this.segmentTable, this.layout);
    }

    protected final void onRefresh() {
        TerminalType terminal = this.layout.buildSelection();
        ResultCollector inputs = new ResultCollector(this.context, this.settings);
        ResultCollector backups = new ResultCollector(this.context, this.settings);

        inputs.removeComponent(terminal);
        backups.removeComponent(terminal);

        // Maps each location to its enable flag. A location reached by several channels keeps the
        // flag of the last channel iterated.
        Map facilityEnables = new HashMap();

        for (Iterator iter = this.segmentTable.getActiveTypes().iterator(); iter.hasNext();) {
            ContextId typedId = (ContextId) iter.next();
            DeviceStatusView channel = this.segmentTable.getChannelState(typedId);

            // The primary alarm set feeds the backups collector and the secondary alarm set feeds
            // the inputs collector. Only the inputs' components decide enable flags.
            backups.collectWith(terminal, channel.getPrimaryAlarmSet(), typedId);
            PhysicalComponent[] components = inputs.collectWith(terminal, channel.getSecondaryAlarmSet(), typedId);

            for (int j = 0; j < components.length; j++) {
                PhysicalLocation location = components[j].getPhysicalLocation();
                // A location is enabled when its channel is not faulted. For example, a faulted
                // channel disables the location of every input component it yielded.
                facilityEnables.put(location, IncrementOperation.toBoolean(!channel.isFaulted()));
            }
        }

        // The order is the slot list, then backups, then inputs, then enable flags. The tracker's
        // change flags are read only after all four steps.
        this.locationTracker.setLocations(this.layout.buildSelection().getSlots());
        this.locationTracker.updateBackups(backups.getComponents());
        this.locationTracker.updateComponents(inputs.getComponents());

        for (Iterator iter = facilityEnables.keySet().iterator(); iter.hasNext();) {
            PhysicalLocation location = (PhysicalLocation) iter.next();
            Boolean value = (Boolean) facilityEnables.get(location);
            this.locationTracker.setEnabledAt(location, value.booleanValue());
        }

        // Listeners are called only when something changed. clearChanges runs after every listener
        // has been handed this refresh's changed locations and flags.
        if (this.locationTracker.hasChanges()) {
            applyToAttachments(this.locationTracker.getChangedLocations(),
                    this.locationTracker.hasComponentsChanged(),
                    this.locationTracker.hasStateChanged());

            this.locationTracker.clearChanges();
        }
    }

    public final PhysicalComponent getComponentFor(PhysicalLocation query) {
        return this.locationTracker.getComponentFor(query);
    }

    public final PhysicalComponent getOtherComponentFor(PhysicalLocation query) {
        return this.locationTracker.getBackupFor(query);
    }

    /**
     * Reads the channel table at call time rather than the tracker, and returns the channel's
     * faulted flag as is.
     */
    public final boolean isLocationAvailable(PhysicalLocation location) {
        DeviceStatusView status = this.segmentTable.getChannelState(location.toContextId());
        return status.isFaulted();
    }
    
    private boolean isReady(PhysicalLocation location){
        DeviceStatusView v = this.segmentTable.getChannelState(location.toContextId());
        return v.isAllClear();
    }
    
    private StatusKind getDescriptor(PhysicalLocation location){
        return this.segmentTable.getChannelState(location.toContextId()).getPortStatus();
    }
    
    /**
     * True only when the port status is terminal and the channel reports all clear.
     * isLocationAvailable2 does the same with busy in place of terminal.
     */
    public final boolean hasAlarmStatus(PhysicalLocation location) {
        return getDescriptor(location).isTerminal() && isReady(location);
    }

    public final boolean isChecking(PhysicalLocation location) {
        return getDescriptor(location).isReady();
    }
    
    public final LabeledIcon getDetails(PhysicalLocation location){
        return getDescriptor(location);
    }
    
    public final boolean isLocationAvailable2(PhysicalLocation location) {
        return getDescriptor(location).isBusy() && isReady(location);
    }

    /**
     * Collects the backup component of each tracked location, skipping locations without one, and
     * returns them sorted. getInputPoints does the same for input components.
     */
    public final PhysicalComponent[] count() {
        List list = new ArrayList();

        PhysicalLocation[] locations = this.locationTracker.getLocations();
        for (int i = 0; i < locations.length; i++) {
            PhysicalLocation location = locations[i];
            PhysicalComponent offCard;
            if ((offCard = this.locationTracker.getBackupFor(location)) != null) {
                list.add(offCard);
            }
        }

        return toSortedArray(list);
    }
    
    public final PhysicalLocation findPoint(String name) {
        return this.locator.lookupField(name);
    }

    public final PhysicalComponent[] getInputPoints() {
        List list = new ArrayList();

        PhysicalLocation[] locations = this.locationTracker.getLocations();
        for (int i = 0; i < locations.length; i++) {
            PhysicalLocation location = locations[i];
            PhysicalComponent inputCard;
            if ((inputCard = this.locationTracker.getComponentFor(location)) != null) {
                list.add(inputCard);
            }
        }

        return toSortedArray(list);
    }

    /**
     * Lists slot locations that are still free. An active slot-type id is kept only when the
     * tracker holds no input component there and the slot's port type is not UNSPECIFIED. Ids that
     * are not slots are ignored, and the selection is rebuilt for each slot.
     */
    public final PhysicalLocation[] getLocations() {
        List list = new ArrayList();
        for (Iterator iter = this.segmentTable.getActiveTypes().iterator(); iter.hasNext();) {
            ContextId id;
            if ((id = (ContextId) iter.next()).isSlot()) {
                DeviceStatusView slot = this.segmentTable.getChannelState(id);
                PhysicalLocation location = this.layout.buildSelection().findSlotByType(id);
                PhysicalComponent component;
                if ((component = this.locationTracker.getComponentFor(location)) != null || slot.getPortType() == ModuleHardwareType.UNSPECIFIED) {
                    continue;
                }
                list.add(location);
            }
        }
        return (PhysicalLocation[]) list.toArray(new PhysicalLocation[list.size()]);

    }

    /**
     * Gives each listener one ChangeSet for as long as it stays registered. A second request for
     * the same listener fails the assertion when assertions are on; otherwise it returns the set
     * already stored.
     */
    public final ItemCollection getItemCollection(ItemCollectionListener listener) {
        if (this.attachments.containsKey(listener)) {
            assert false;
            return (ItemCollection) attachments.get(listener);
        } else {
            ChangeSet set = new ChangeSet();
            attachments.put(listener, set);
            return set;
        }
    }

    /**
     * Each listener's own ChangeSet accumulates the changes before that listener is called with
     * it.
     */
    private void applyToAttachments(Set changed, boolean hasCardsChanged, boolean hasStateChanged) {
        for (Iterator iter = this.attachments.keySet().iterator(); iter.hasNext();) {
            ItemCollectionListener controller = (ItemCollectionListener) iter.next();
            ChangeSet set = (ChangeSet) attachments.get(controller);
            set.addChanges(changed, hasCardsChanged, hasStateChanged);
            controller.statusChanged(set);
        }
    }

    /**
     * Collections.sort needs the components to be mutually Comparable, otherwise it throws
     * ClassCastException. An empty list yields an empty array.
     */
    private static PhysicalComponent[] toSortedArray(List list) {
        Collections.sort(list);
        PhysicalComponent[] components = new PhysicalComponent[list.size()];
        list.toArray(components);
        return components;
    }

    /**
     * The IDU context gets a fixed name from AttributeKeys and never touches the channel table;
     * every other id is looked up there.
     */
    public final String getProperty(final ContextId typedId) {
        if (typedId == ContextId.IDU) {
            return AttributeKeys.IDU_CONTEXT_NAME.format(false, new String[0]);
        }
        DeviceStatusView channel = this.segmentTable.getChannelState(typedId);
        // A slot whose row the device's table does not hold (yet: the table is read again after a
        // reconnect) has no name so far; its view has no properties to read one from.
        return channel.isAvailable() ? channel.getDescription() : "";
    }
    
    /**
     * A null name is stored as empty. Listeners hear ContextNameChanged only when the description
     * actually differs, so setting the same name twice notifies once.
     */
    public final void setProperty(ContextId typedId, final String name) {
        DeviceStatusView channel = this.segmentTable.getChannelState(typedId);

        String newName = Strings.nullToEmpty(name);

        if (!newName.equals(channel.getDescription())) {
            channel.setDescription(newName);
            notifyModelChangeListeners("ContextNameChanged", typedId);
        }
    }
}
