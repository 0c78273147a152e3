/*
 * Lists contexts and gives a module type for each context, using the scope's ChannelSet. A
 * DependencyTracker watches that channel set, and the change, diagnostics and listener methods all
 * delegate to it. The description is the list of contexts accepted by a CompleteFilter over this
 * source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ContextSource implements FrameworkFactory, DescribedTreeNode
{
    private final ChannelSet contexts;
    final portal.publishers.DependencyTracker observers;
    
    public ContextSource(final Scope scope) {
        super();
        this.observers = new portal.publishers.DependencyTracker();
        this.contexts = ChannelSet.getInstance(scope);
        // Tracks the channel set with a ContextChangeNotifier bound to this source, so changes
        // there reach the tracker's listeners.
        this.observers.track(new ContextChangeNotifier(this), this.contexts);
    }
    
    /**
     * Keeps the active contexts whose primary alarm set is not NONE and whose port status the
     * filter accepts. The filter receives the StatusKind, not the context. SYSTEM and MANAGEMENT
     * are then appended unfiltered, so the result is never empty.
     */
    public final Collection getContextsFiltered(final Applicability applicability) {
        final List activeTypes = this.contexts.getActiveTypes();
        final ArrayList<wmt.common.framework.ContextId> list = new ArrayList<wmt.common.framework.ContextId>();
        for (final wmt.common.framework.ContextId contextId : (List<wmt.common.framework.ContextId>) activeTypes) {
            final DeviceStatusView channelState = this.contexts.getChannelState(contextId);
            final StatusKind portStatus = channelState.getPortStatus();
            if (channelState.getPrimaryAlarmSet() != wmt.common.framework.ModuleType.NONE && applicability.applies(portStatus)) {
                list.add(contextId);
            }
        }
        list.add(wmt.common.framework.ContextId.SYSTEM);
        list.add(wmt.common.framework.ContextId.MANAGEMENT);
        return list;
    }
    
    /**
     * A slot takes its channel's primary alarm set and SYSTEM maps to SYSTEM. Every other context,
     * MANAGEMENT included, gets GENERIC.
     */
    public final wmt.common.framework.ModuleType create(final wmt.common.framework.ContextId contextId) {
        if (contextId.isSlot()) {
            return this.contexts.getChannelState(contextId).getPrimaryAlarmSet();
        }
        if (contextId == wmt.common.framework.ContextId.SYSTEM) {
            return wmt.common.framework.ModuleType.SYSTEM;
        }
        return wmt.common.framework.ModuleType.GENERIC;
    }
    
    public final boolean isEmpty() {
        return this.observers.isEmpty();
    }
    
    /** Bound while the channel set that the tracker watches is (read as an Operand's isAvailable). */
    public final boolean isBound() {
        return this.observers.dependenciesLoaded();
    }
    
    public final boolean isReadOnly() {
        return false;
    }
    
    public final portal.publishers.Diagnostics getDiagnostics() {
        return this.observers.getDiagnostics();
    }
    
    public final void addListener(final Notifiable callback2) {
        this.observers.addListener(callback2);
    }
    
    public final void removeListener(final Notifiable callback2) {
        this.observers.removeListener(callback2);
    }
    
    public final boolean isChanged() {
        return this.observers.isChanged();
    }
    
    public final String getDescription() {
        final StringBuffer sb = new StringBuffer();
        // Joins the contexts with ", ". For example, two accepted slots give four entries, ending
        // with SYSTEM and MANAGEMENT.
        for (final wmt.common.framework.ContextId contextId : (Collection<wmt.common.framework.ContextId>) this.getContextsFiltered(new CompleteFilter(this))) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(contextId);
        }
        return sb.toString();
    }
    
    /**
     * A leaf node that never has children.
     */
    public final Object[] getChildren() {
        return new Object[0];
    }
}
