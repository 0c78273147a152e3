/*
 * Platform definitions for terminals: four shared constants, each a subclass that supplies its own
 * slot layout through createSlots. select picks a constant from whether the channel option is
 * enabled and from the configured slot count. getSlots builds the layout on first use, rejects
 * duplicates, sorts it and caches it in the instance. The find methods search that cached array by
 * key, by index and signal type, or by context type, and return either the slot or its ODU.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wmt.common.framework.ContextId;
import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SignalType;

public abstract class TerminalType {
    public static final TerminalType STANDARD = new InuDefinition();
    public static final TerminalType WIDE = new InueDefinition();
    public static final TerminalType IDU_SMALL = new SmallIduDefinition();
    public static final TerminalType IDU_LARGE = new IduDefinition();
    
    private final String name;
    private final String description;
    /**
     * Cache filled by getSlots; null until the first successful build.
     */
    private PhysicalLocation[] slots;
    private int totalSlotCount;
    private int fixedSlotCount;

    /**
     * When the option is enabled, 5 slots give IDU_LARGE and 3 or 4 give IDU_SMALL. Otherwise more
     * than 5 give WIDE and any other count gives STANDARD: an option that is not enabled gives
     * WIDE with 8 slots and STANDARD with 4. The asserts only check ranges when assertions are on;
     * with them off, an enabled option with 7 slots still returns IDU_SMALL.
     */
    public static TerminalType select(ChannelOption platform, int configuredSlots) {
	if (platform == null) {
	    throw new IllegalArgumentException();
	}
	assert configuredSlots > 0;
	final TerminalType platformType;
	if (platform.isEnabled()) {
	    if (configuredSlots == 5) {
		platformType = TerminalType.IDU_LARGE;
	    } else {
		assert configuredSlots == 3 || configuredSlots == 4: "Unknown IDU type (" + configuredSlots + " slots)";
		platformType = TerminalType.IDU_SMALL;
	    }
	} else if (configuredSlots > 5) {
	    assert configuredSlots <= 12;
	    platformType = WIDE;
	} else {
	    platformType = STANDARD;
	}
	return platformType;
    }

    TerminalType(String identifier, String descriptionText, EventOID fixedSlotFilter, int slotCount, int fixedSlots, int spareSlots) {
	Preconditions.requireNonNull(identifier, descriptionText);
	// slotCount must exceed fixedSlots so that getFreeSlotCount stays positive; for example, 6
	// total and 2 fixed leave 4 free. These checks apply only with assertions on.
	assert slotCount > 0 && slotCount > fixedSlots;
	assert fixedSlots > 0;
	assert spareSlots > 0;
	name = identifier;
	// The identifier is appended in brackets, so a descriptionText of "X" with identifier "Y"
	// gives "X (Y)".
	description = descriptionText + " (" + identifier + ")";
	totalSlotCount = slotCount;
	fixedSlotCount = fixedSlots;
    }
    
    /**
     * Identity check against the two IDU constants only.
     */
    public final boolean isIdu() {
	return this == IDU_SMALL || this == IDU_LARGE;
    }
    
    public final String getName() {
	return name;
    }

    public final String getDescription() {
	return description;
    }

    /**
     * Built lazily on the first call. A duplicate throws IllegalArgumentException and leaves slots
     * null, so the next call rebuilds and throws again. The result is sorted by PhysicalLocation's
     * natural order, and the cached array itself is handed to every caller.
     */
    public final PhysicalLocation[] getSlots() {
    	if (slots == null) {
    	    final PhysicalLocation[] elements = createSlots();
    	    final List seen = new ArrayList();
    	    for (int i=0; i<elements.length; i++) {
    	        final PhysicalLocation slot = elements[i];
    	        if (seen.contains(slot)) {
    	            throw new IllegalArgumentException("Slot " + slot + " is already present!");
    	        }
    	        seen.add(slot);
    	    }
    	    Collections.sort(seen);
    	    slots = (PhysicalLocation[])seen.toArray(new PhysicalLocation[seen.size()]);
    	}
    	return slots;
    }
    
    /**
     * getSlots calls this each time it builds; the order returned does not matter, but no slot may
     * appear twice.
     */
    protected abstract PhysicalLocation[] createSlots();

    public String toString() {
        return "TerminalType." + name;
    }

    /**Returns number of fixed slots. 
     */
    public final int getFixedSlotCount() {
        return fixedSlotCount;
    }

    /**Returns number of free slots.
     */
    public final int getFreeSlotCount() {
        return totalSlotCount - fixedSlotCount;
    }
    
    /**
     * Linear search of the sorted slots using matchesKey; the first match wins, and null is
     * returned when nothing matches.
     */
    public final PhysicalLocation findSlot(String name) {
    	Preconditions.requireNonNull(name);
    	PhysicalLocation[] list = getSlots();
    	for (int i=0; i<list.length; i++) {
    	    PhysicalLocation physicalLocation;
    	    if ((physicalLocation = list[i]).matchesKey(name)) {
    	        return physicalLocation;
    	    }
    	}
    	return null;
    }
    
    /**Finds a physical location by its identifier within a given terminal platform type.  
     * If no such slot exists, an exception is thrown. 
     */
    public final PhysicalLocation findSlotByLocation(SignalType k, int id) {
    	PhysicalLocation[] slots = getSlots();
    	for (int i=0; i<slots.length; i++) {
    	    PhysicalLocation slot;
    	    // For a slot with the matching index, returns the slot when its signal type equals k,
    	    // or its ODU when k is altSessionType. Otherwise the search moves on to later slots.
    	    if ((slot = slots[i]).getIndex() == id) {
    		if (slot.getType() == k) {
    		    return slot;
    		} else if (k == SignalType.altSessionType) {
    		    return slot.getOdu();
    		}
    	    }
    	}
    	// Reached only when no slot with this index gives a result for k.
    	throw new IllegalArgumentException("Unknown physical location! " + this + ", " + k + ", " + id);
    }
    
    /**Finds a physical location by its context type within a given terminal platform type.  
     * If no such slot exists, an exception is thrown. 
     */
    public final PhysicalLocation findSlotByType(ContextId context) {
    	PhysicalLocation[] slots = getSlots();
    	for (int i=0, n=slots.length; i<n; i++) {
    	    PhysicalLocation slot = slots[i];
    	    // ODU contexts are compared with each slot's ODU through its alternate key, and slots
    	    // without an ODU are skipped. Other contexts are compared with the slot's own context
    	    // id.
    	    if (context.isOdu()) {
    		if (slot.getOdu() != null && context.equals(ContextId.forName(slot.getOdu().getAlternateKey()))) {
    		    return slot.getOdu();
    		}
    	    } else {
    		if (slot.toContextId().equals(context)) {
    		    return slot;
    		}
    	    }
    	}
    	throw new IllegalArgumentException("Unknown physical location! " + this + ", " + context);
    }
}
