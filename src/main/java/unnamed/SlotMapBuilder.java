/*
 * Evaluator that maps framework context types to the sets of protocol types found under them.
 * evaluate reads the channel set and the list of routed framework nodes through the publisher
 * cache, then collectSlots walks each node. Ring or protection nodes recurse into child 0 and
 * continue with child 1. A slot node adds the protocol types from its parameter table when its
 * secondary alarm set is active and its port status is enabled. If a table has not been read,
 * AutoVersionException leaves the whole result unresolved.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

final class SlotMapBuilder implements portal.publishers.Evaluator {
    private Scope source;
    
    SlotMapBuilder(Scope source) {
	this.source = source;
    }
    
    private void collectSlots(portal.publishers.PublisherCache cache, FrameworkNode frameworkNode, HashMap slots, ChannelSet channels) throws wmt.common.app.AutoVersionException {
	ContextId type;
	FrameworkNode left;
	while (true) {
	    type = frameworkNode.getType();
	    // Every visited type gets an entry, so ring or protection nodes and inactive slots map to
	    // empty sets.
	    Set addressList = (Set)MapHelper.putIfAbsent(slots, type, new HashSet());
	    // Slots are leaves: once a slot has been handled, this branch of the walk ends.
	    if (type.isSlot()) {
		DeviceStatusView status = channels.getChannelState(type);
		if (status.getSecondaryAlarmSet().isActive() && status.getPortStatus().isEnabled()) {
		    addSlotTypes(source, cache, type, addressList);
		}
		return;
	    }
	    // Any type that is neither a slot nor a ring or protection node ends the walk without
	    // descending.
	    if (!type.isRingOrProt()) {
		return;
	    }
	    // The left child is handled by recursion and the right child by the next loop pass, so
	    // only left branches deepen the stack.
	    left = frameworkNode.getChild(0);
	    collectSlots(cache, left, slots, channels);
	    frameworkNode = frameworkNode.getChild(1);
	}
    }
    
    private static void addSlotTypes(Scope scope, 
				     portal.publishers.PublisherCache cache, 
				     ContextId slot, 
				     Set list) throws wmt.common.app.AutoVersionException {
	// Reads the protocolId column of this slot's parameter table through the cache.
	Scope ctx = scope.withFramework(slot);
	ParameterSet tbl = ctx.getParameters(new ObjectDef[] {ObjectDefs.protocolId});
	ParameterSet params = (ParameterSet)cache.get(slot, tbl);
	// Not read yet: the value cannot be resolved (Evaluator's contract); the table is a dependency.
	if (params == null) {
	    throw new wmt.common.app.AutoVersionException();
	}
	for (int i = 0; i < params.getRowCount(); i++) {
	    // Each row's id becomes its registered protocol type, or the registry's invalid entry for
	    // that id when the code is unknown.
	    int id = ((Decimal)params.getValue(i, ObjectDefs.protocolId)).intValue();
	    try {
		list.add(ProtocolType.REGISTRY.lookupByCode(id));
	    } catch (UnknownMibEncodingException e) {
		list.add(ProtocolType.REGISTRY.getInvalid(id));
	    }
	}
	// the C and B types are filtered out
	list.remove(ProtocolType.TYPE_C);
	list.remove(ProtocolType.TYPE_B);
    }
    
    /**
     * Invoked when updates to recompute the slot mapping are needed.
     */
    public final Object evaluate(portal.publishers.PublisherCache cache) throws wmt.common.app.AutoVersionException {
	// Both inputs come through the cache under fixed keys from SlotMapPublisherFactory; the root
	// publisher's value is the list of routed nodes.
	ChannelSet channels = (ChannelSet)cache.get(SlotMapPublisherFactory.cacheLock, ChannelSet.getInstance(source));
	Publisher root = (Publisher)cache.get(SlotMapPublisherFactory.sentinel, ServiceBinder.createPrimary(source));
	List routed = (List)root.getValue();
	HashMap slots = new HashMap();
	// The loop header does the work: each routed node is walked into the same slots map, which is
	// then returned.
	for (Iterator i = routed.iterator(); i.hasNext();collectSlots(cache, (FrameworkNode) i.next(), slots, channels)) {
	}
 	return slots;
    }
}
