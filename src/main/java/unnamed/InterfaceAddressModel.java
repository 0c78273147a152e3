/*
 * Keeps settings for each interface (address, mask, active flag, RIP mode, status) in a map keyed
 * by the interface items of an IpInterfaceSource, and fires a model change only when a setter
 * really changes a value. syncInterfaces runs when the model starts and on each change in the
 * source. It parks the settings of deactivated items by value and creates settings for new items,
 * either reusing parked ones or copying the active flag, mode and status of ROW_16, the Ethernet
 * interface. Bulk setters keep ROW_10, the virtual interface, inactive and OFF.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * Model of all interface addresses.
 */ 
public final class InterfaceAddressModel extends ModelService implements SelectableView, IpInterfaceStore {
    /**
     * Every access to this map in this class happens under this object's lock.
     */
    private final Map interfaceStates = new HashMap(); //SortableItem -> DeviceSettings
	/**
	 * Keyed by item value rather than by item, so settings come back for any later item with the
	 * same value; cleared when the model stops.
	 */
	private final Map removedStates = new HashMap(); //SortableItem value -> DeviceSettings
	private final IpInterfaceSource model;
	private boolean dirty = false;
	
    /**
     * getSelection returns this only while some interface is active, and a new OspfArea otherwise.
     */
    private OspfArea defaultRoute;
    private boolean suppressNotify;

    /**
     * The address reported for a ROW_10 interface whose own address is null or 0.0.0.0.
     */
    private static final IpAddress defaultAddress = IpAddress.fromString("192.168.255.225");

    public InterfaceAddressModel(NamedStateHolder holder, IpInterfaceSource model) {
    	super(holder);
		Preconditions.requireNonNull(model);
		
		this.model = model;
        // Registering the source both as a dependency and as a monitored model routes its changes
        // to onMonitoredModelChange.
        addServiceDependencies(model);
        addMonitoredModel(model);
	    setNotifyOnStartListening(false);
    }

    /**
     * Like every getter keyed by interface, this throws IllegalArgumentException through getState
     * when the item has no settings.
     */
    public IpAddress getAddress(SortableItem iface) {
    	return getState(iface).getSource();
    }
    
    public IpAddress getMask(SortableItem iface) {
    	return getState(iface).getTarget();
    }
    
    public boolean isActive(SortableItem iface) {
		return getState(iface).isEnabled();
    }

    public RipModeType getMode(SortableItem iface) {
		return getState(iface).getMode();
    }
    
    public InterfaceStatus getStatus(SortableItem iface) {
    	return getState(iface).getPolicy();
    }

    public OspfArea getSelection() {
		if (getSelected()) {
			return defaultRoute;
		}
		return new OspfArea();
    }
    
    public void setSelection(OspfArea routeMetric) {
		// A null current value always counts as a change.
		if (defaultRoute == null ||
			!defaultRoute.equals(routeMetric)) {
			defaultRoute = routeMetric;
			fireModelChange(true);			
		}
    }

    public void setAddress(SortableItem iface, IpAddress address) {
		if (!getState(iface).getSource().equals(address)) {
			getState(iface).setSource(address);
			fireModelChange(true);
		}
    }
    
    public void setMask(SortableItem iface, IpAddress mask) {
		if (!getState(iface).getTarget().equals(mask)) {
			getState(iface).setTarget(mask);
			fireModelChange(true);
		}
    }
    
    public void setActive(SortableItem iface, boolean isActive) {
		// The test is true exactly when the stored flag differs from the request; for example,
		// stored false and requested true gives true == true.
		if (!getState(iface).isEnabled() == isActive) {
			getState(iface).setEnabled(isActive);
			fireModelChange(true);
		}
    }
   
    public void setMode(SortableItem iface, RipModeType mode) {
		if (!getState(iface).getMode().equals(mode)) {
			getState(iface).setMode(mode);
			fireModelChange(true);
		}
    }
    
    /**
     * Sets the status of an interface.  Only
     * the Ethernet interface is configured.
     * @param iface the interface
     * @param status the ENUM value indicating the interface status
     */
    public void setStatus(SortableItem iface, InterfaceStatus status) {
		if (!getState(iface).getPolicy().equals(status)) {
        	// Only ROW_16 accepts a new status; for any other interface the call returns with no
        	// change and no event.
        	if (!iface.getDescriptor().equals(InterfaceType.ROW_16)) {
        		return;	
        	}
	 		getState(iface).setPolicy(status);
	 		fireModelChange(true);  
    	}
    }
    
    /**
     * @return true if every interface other than the Ethernet interface
     * has the unnumbered status
     */
    public boolean isAllUnconfigured() {
    	// Works on a sorted snapshot and skips ROW_16; an empty map gives true.
    	SortableItem[] itemList = clear2();
		for (int i=0;i<itemList.length;i++) {
			if (itemList[i].getDescriptor().equals(InterfaceType.ROW_16)) {
				continue;
			}
			if (!getStatus(itemList[i]).equals(InterfaceStatus.UNNUMBERED)) { 
	    		return false;
    		}
		}
		return true;
    }
    
    /** @return always false */
    public boolean size3() {
		return false;
    }

	/**
	 * @return null if there is no interface associated with the
	 * specified address
	 */
	public synchronized SortableItem findInterfaceByAddress(IpAddress addr) {
		Preconditions.requireNonNull(addr);
		Iterator iter = interfaceStates.keySet().iterator();
		while (iter.hasNext()) {
			SortableItem next = (SortableItem) iter.next();
			IpAddress address = getAddress(next);
			boolean equal = addr.equals(address) || addr.equals(defaultAddressFor(next,address));
			if (equal) {
				return next;
			}
		}
		return null;
	}
	
    public IpAddress getEffectiveAddress(SortableItem iface) {
		Preconditions.requireNonNull(iface);

		IpAddress address = getAddress(iface);
		IpAddress rc = defaultAddressFor(iface, address);
		if (rc != null) {
			address = rc;	
		}
		if (address == null) {
			throw new IllegalArgumentException();
		}
		return address;
    }
    
    /**
     * @return true if all interfaces share the same active state and the
     * virtual interface is inactive
     */
    public boolean isSettled() {
		// The interfaces must be all active or all inactive, and ROW_10 must then be inactive; if
		// there is no ROW_10, getInterface throws.
		if (!allActiveEquals(true) && !allActiveEquals(false)) {
			return false;
		}
		else if(isActive(getInterface(InterfaceType.ROW_10))){
			// the virtual interface is enabled therefore we have not settled
			return false;
		}
		else {
			return true;
		}
    }

	/**
	 * Only the first interface found for each type is checked, and types with no interface are
	 * skipped, so an empty map gives true.
	 */
	private boolean allActiveEquals(boolean active) {
		InterfaceType[] types = InterfaceType.values2();
		for (int i = 0; i < types.length; i++) {
			SortableItem iface = findInterfaceType(types[i]);
			if (iface != null) {
				if (!(isActive(iface) == active)) {
					return false;
				}
			}
		}
		return true;
	}

	public SortableItem getInterface(InterfaceType ifaceType) {
		SortableItem iface = findInterfaceType(ifaceType);
		if (iface == null) {
			throw new IllegalArgumentException("Interface type " + ifaceType + " is unknown!");
		}
		return iface;
	}

	/**
	 * Helper method
	 * @param ifaceType the ifacetype
	 * @return the first interface of the specified type or null of such an interface does not exist.
	 */
	private synchronized SortableItem findInterfaceType(InterfaceType ifaceType) {
		Iterator iter = interfaceStates.keySet().iterator();
		// The keys are the interface list's entries: matched under its rebuild's lock (taken after this
		// one, as syncInterfaces takes it), as a rebuild disables every entry (no type) before enabling
		// those still seen.
		synchronized (model) {
			while (iter.hasNext()) {
				SortableItem next = (SortableItem) iter.next();
				// Identity comparison; the first match in HashMap order is returned.
				if (next.getDescriptor() == ifaceType) {
					return next;
				}
			}
		}
		return null;
	}

	public boolean isEthernetActive() {
		// Requires isSettled, so the ROW_16 state stands for every interface; otherwise throws
		// IllegalStateException.
		if (!isSettled()) {
			throw new IllegalStateException();
		}
		return isActive(getInterface(InterfaceType.ROW_16));
	}
	
	public synchronized void setAllActive(boolean active) {
		boolean changed = false;
		// Synchronized, so it cannot run while syncInterfaces modifies the map.
		Iterator iter = interfaceStates.keySet().iterator();
		while (iter.hasNext()) {
			SortableItem iface = (SortableItem) iter.next();
			DeviceSettings state = getState(iface);
			if (iface.getDescriptor() == InterfaceType.ROW_10) { //must be inactive
				if (state.isEnabled()) {
					state.setEnabled(false);
					changed = true;
				}
			}
			else if (state.isEnabled() != active) {
				state.setEnabled(active);
				changed = true;
			}
		}
		// One event for the whole batch, and none if nothing changed.
		if (changed) {
			fireModelChange(true);
		}
	}
		
	public boolean hasUniformMode() {
		// True when, for one of the four modes, the first interface of every type has that mode
		// and ROW_10 is OFF; a missing ROW_10 throws from getInterface.
		if (	allModesEqual(RipModeType.OFF) || 
				allModesEqual(RipModeType.VERSION_1) || 
				allModesEqual(RipModeType.VERSION_2) ||
				allModesEqual(RipModeType.STATIC)) {
			//the virtual interface must be off
			RipModeType mode = getMode(getInterface(InterfaceType.ROW_10));
			if (mode == RipModeType.OFF) {
				return true;
			}
		}
		return false;
	}
	
	public RipModeType getEthernetMode() {
		// Throws IllegalStateException unless hasUniformMode holds.
		if (!hasUniformMode()) {
			throw new IllegalStateException();
		}
		return getMode(getInterface(InterfaceType.ROW_16));
	}

	public synchronized void setAllModes(RipModeType mode) {
		boolean changed = false;
		Iterator iter = interfaceStates.keySet().iterator();
		while (iter.hasNext()) {
			SortableItem iface = (SortableItem) iter.next();
			DeviceSettings state = getState(iface);
			// ROW_10 is forced to OFF whatever mode is requested, as setAllActive forces it
			// inactive.
			if (iface.getDescriptor() == InterfaceType.ROW_10) {
				if (state.getMode() != RipModeType.OFF) {
					state.setMode(RipModeType.OFF);
					changed = true;
				}
			}
			else if (state.getMode() != mode) {
				state.setMode(mode);			
				changed = true;
			}
		}
		if (changed) {
			fireModelChange(true);
		}
	}

	private boolean allModesEqual(RipModeType mode) {
		InterfaceType[] types = InterfaceType.values2();
		for (int i = 0; i < types.length; i++) {
			SortableItem iface = findInterfaceType(types[i]);
			if (iface != null) {
				if (!(getMode(iface) == mode)) {
					return false;
				}
			}
		}
		return true;	
	}
    
	/**
	 * Applies the given interface configuration.
	 * @return null if the configuration was applied or matches the defaults
	 * of a missing interface, otherwise a message describing the problem
	 */
	public String labelFor(InterfaceConfig id) {
		Preconditions.requireNonNull(id);
		InterfaceType ifType = id.getType();
		// The item is looked up in the source, not the map, so an item the source knows but that
		// is not yet synced still gets written.
		SortableItem iface = model.findItem(ifType);

		if (iface == null) {
			SortableItem ethernet = findInterfaceType(InterfaceType.ROW_16);
			// Messages are built from AttributeKeys text and the interface type.
			if (ethernet == null) { //no Ethernet interface
				return AttributeKeys.INTERFACE_LABEL.getText(false, new String[0]) + 
						" " + id.getType() + AttributeKeys.NO_ETHERNET_SUFFIX.getText(false, new String[0]);
			}
			else if (id.getAddress().equals(IpAddress.fromString("0.0.0.0")) &&
					   id.isActive() == isActive(ethernet) &&
					   id.getMode().equals(getMode(ethernet))) {
				// Accepted unchanged when the configuration is unaddressed and matches the active
				// flag and mode of ROW_16, which is what getItems reports for a missing interface.
				return null;
			}
			else {
				return AttributeKeys.INTERFACE_LABEL.getText(false, new String[0])  + 
					   " " + id.getType()  + AttributeKeys.NOT_PRESENT_SUFFIX.getText(false, new String[0]);
			}
		}
		else {
			// The new settings replace the stored record as a whole and fire no model change.
			DeviceSettings oldState = new DeviceSettings(iface, id.getAddress(), id.getMask(), id.isActive(), id.getMode(), id.getStatus());
			synchronized(this) { //need to access the interfaceStates map in a mutex block
				interfaceStates.put(oldState.getDevice(), oldState);	
			}
			return null;
		}
	}


	public synchronized void refresh() {
		// The states are not parked in removedStates, so every getter throws until the next
		// syncInterfaces refills the map.
		interfaceStates.clear();
	}
	
    protected void onMonitoredModelChange(ParameterEvent s) {
    	// Syncing first means listeners see the updated map when the change fires.
    	syncInterfaces();
		fireModelChange(true);
    }

    protected void onModelStarted() {
    	super.onModelStarted();
    	syncInterfaces();
    }
    
	protected void onModelStopped() {
		// Forgetting parked records means interfaces that return after a restart start from
		// defaults.
		removedStates.clear();
		super.onModelStopped();
	}
    
    public synchronized SortableItem[] clear2() {
		// Copied under the lock and sorted by natural order, so callers can iterate the array
		// while the map changes.
		List list = new ArrayList(interfaceStates.keySet());
		Collections.sort(list);
		return (SortableItem[]) list.toArray(new SortableItem[0]);
    }

    /**
     * Synchronizes the interface states with the interface collection.
     * Creates new device settings if the device is unaddressed
     */
    private synchronized void syncInterfaces() {
		IpInterfaceSource deviceModel = this.model;
	 	Iterator iter;
	 	//Reject all interfaces that are no longer present
	 	for (iter = interfaceStates.keySet().iterator(); iter.hasNext(); ) {
	 		SortableItem next = (SortableItem) iter.next();
			// The item's own active flag decides removal, not the enabled flag of its settings.
			if (!next.isActive()) {
				removedStates.put(next.getValue(), getState(next));
				iter.remove();
			}
		}

	 	//create records for any interfaces that do not have a record
		SortableItem[] items = deviceModel.getItems();
		for (int i = 0; i < items.length; i++) {
			SortableItem key = items[i];
			if (!interfaceStates.containsKey(key)) {
				DeviceSettings internalState = null;
				// A value seen before gets back its old settings, including address and mode.
				if (removedStates.containsKey(key.getValue())) {
					internalState = (DeviceSettings) removedStates.get(key.getValue());
					Preconditions.requireNonNull(key);

				}
				else {
					// New settings copy the flag, mode and status of ROW_16; this needs a ROW_16
					// interface already in the map, otherwise getInterface throws
					// IllegalArgumentException.
					internalState = new DeviceSettings(key, 
							IpAddress.fromString("0.0.0.0"), 
							IpAddress.fromString("255.255.255.255"), 
							isEthernetEnabled(), 
							getEthernetModeUnchecked(),
							getEthernetStatus());
				}
				interfaceStates.put(key, internalState);
			}
		}
	}

	/**
	 * Each of these three helpers throws IllegalArgumentException when no ROW_16 interface exists.
	 */
	private InterfaceStatus getEthernetStatus() {
		return getStatus(getInterface(InterfaceType.ROW_16));
	}

	private RipModeType getEthernetModeUnchecked() {
		return getMode(getInterface(InterfaceType.ROW_16));
	}
	
	private boolean isEthernetEnabled() {
		return isActive(getInterface(InterfaceType.ROW_16));
	}
	
    public static RipModeType[] getAllModes() {
    	// The same four modes, in the order hasUniformMode tests them.
    	return new RipModeType[] {RipModeType.OFF, RipModeType.VERSION_1, RipModeType.VERSION_2, RipModeType.STATIC};
    }

	public InterfaceConfig[] getItems() {
		List rc = new ArrayList();
    	// Rows 1 to 18 give exactly 18 entries; a type with no interface gets unaddressed defaults
    	// that copy the state of ROW_16.
    	for (int i = 1; i < 19; i++) {
    		InterfaceType ifType = InterfaceType.byRow(i);
    		SortableItem iface = findInterfaceType(ifType);
    		InterfaceConfig id = null;
    		if (iface != null) {
    			id = new InterfaceConfig(ifType, getAddress(iface), getMask(iface), isActive(iface), getMode(iface), getStatus(iface));
    		}
    		else {
    			id = new InterfaceConfig(ifType, IpAddress.fromString("0.0.0.0"), 
    					IpAddress.fromString("255.255.255.255"), isEthernetEnabled(), 
    					getEthernetModeUnchecked(), getEthernetStatus());
    		}
    		rc.add(id);	
    	}
		return (InterfaceConfig[]) rc.toArray(new InterfaceConfig[rc.size()]);
	}

	private static IpAddress defaultAddressFor(SortableItem iface, IpAddress addr) {
		assert iface != null;

		// A null result means no substitute; any type other than ROW_10 never gets one.
		if (iface.getDescriptor() == InterfaceType.ROW_10) {
			if (addr == null || addr.equals(IpAddress.fromString("0.0.0.0"))) {
				return defaultAddress;
			}
		}
		return null;
	}

	private synchronized DeviceSettings getState(SortableItem iface) {
		Preconditions.requireNonNull(iface);
		// The exception message lists the known keys to help find a missing interface.
		if (!interfaceStates.containsKey(iface)) {
			throw new IllegalArgumentException("InterfaceType " + iface + " is not addressed.  Addressed interfaces are: " + interfaceStates.keySet());
		}
		return (DeviceSettings) interfaceStates.get(iface);
	}
	
	public void setEnabled(boolean enabled) {
		// Fires only when the flag actually flips.
		if (suppressNotify != enabled) {
			suppressNotify = enabled;
			fireModelChange(true);
		}
	}
	
	/**
	 * Helper method. 
	 * @return true if any interface is active
	 */
	public boolean getSelected() {
		// True as soon as one interface is active; an empty map gives false.
		SortableItem[] itemList = clear2();
		for (int i=0;i<itemList.length;i++) {
				if (isActive(itemList[i])) {
					return true;
				}
			}
		return false;
	}

	public synchronized SettingsDiff getConfiguredRoutes() {
		SettingsDiff rc = new SettingsDiff();
		Iterator iter = this.interfaceStates.values().iterator();
		while (iter.hasNext()) {
			DeviceSettings next = (DeviceSettings) iter.next();
			SortableItem iface = next.getDevice();
			DeviceSettings state = getState(iface);
			// Interfaces whose address equals IpAddress.ANY are left out; each remaining one adds
			// its type, address and mask.
			if (!IpAddress.ANY.equals(state.getSource())) {
				rc.add(new InterfaceConfig(next.getDevice().getDescriptor(), next.getSource(), next.getTarget()));
			}
		}
		return rc;
	}

	/**
	 * Operation resets the interface as if it were a new interface
	 * @param iface the interface to reset; must not be the Ethernet interface
	 */
	public void disableInterface(SortableItem iface) {
		if (iface.getDescriptor() == InterfaceType.ROW_16) {
			throw new IllegalArgumentException("The Ethernet port can not be unnumbered.");
		}
		// Coalescing is on while the five setters below run, and each of them fires only if its
		// value changes.
		setCoalesceModelChanges(true);
		setAddress(iface, IpAddress.fromString("0.0.0.0"));
		setMask(iface, IpAddress.fromString("255.255.255.255"));
		setActive(iface,false);
		setMode(iface, RipModeType.OFF);
		setStatus(iface,InterfaceStatus.UNNUMBERED);
		setCoalesceModelChanges(false);
	}
}
