/*
 * Holds the alarm descriptors from a source model that a filter accepts, indexed both by event OID
 * and by integer index. The collections are rebuilt each time the service's dependencies become
 * ready, so lookups reflect the source as of the last rebuild. Validity requires this service, the
 * filter and the source all to be valid.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventBindingSource;
import unnamed.EventFilter;
import unnamed.Preconditions;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

public final class BindingRegistry extends MonitoringService implements EventBindingSource {
    private EventBindingSource sourceModel = null;
    private EventFilter filter = null;
    private final List pendingBindings = new ArrayList();
    private final List bindingList = new ArrayList();
    private final Map bindingsByOid = new HashMap();
    private final Map bindingsById = new HashMap();

    /**
     * Both arguments must be non-null; each is registered as a service dependency, and the service
     * is marked always available.
     */
    public BindingRegistry(EventBindingSource eventBindingSource, EventFilter eventFilter, NamedStateHolder namedStateHolder) {
        super(namedStateHolder);
        Preconditions.requireNonNull(eventBindingSource, eventFilter);
        this.sourceModel = eventBindingSource;
        this.filter = eventFilter;
        setAlwaysAvailable();
        addServiceDependencies(this.sourceModel);
        addServiceDependencies(this.filter);
    }

    /**
     * Everything is cleared first so that descriptors dropped from the source do not linger, and
     * the collections are refilled before the superclass is called.
     */
    protected final void onDependantsReady() {
        this.pendingBindings.clear();
        this.bindingList.clear();
        this.bindingsByOid.clear();
        this.bindingsById.clear();
        AlarmDescriptor[] alarmDescriptorArray = this.sourceModel.getBindings();
        for (int i = 0; i < alarmDescriptorArray.length; ++i) {
            // Duplicates are checked only against descriptors already accepted, so a descriptor
            // the filter rejects never causes a clash; a clash on OID or index aborts with both
            // flags in the message, e.g. "<descriptor> true false" for an OID clash alone.
            if (this.bindingsByOid.containsKey(alarmDescriptorArray[i].getEventId()) || this.bindingsById.containsKey(new Integer(alarmDescriptorArray[i].getIndex()))) {
                throw new IllegalArgumentException(new StringBuffer().append(alarmDescriptorArray[i].toString()).append(" ").append(this.bindingsByOid.containsKey(alarmDescriptorArray[i].getEventId())).append(" ").append(this.bindingsById.containsKey(new Integer(alarmDescriptorArray[i].getIndex()))).toString());
            }
            // The filter runs after the duplicate check, so rejected descriptors are skipped
            // without being indexed.
            if (!this.filter.accepts(alarmDescriptorArray[i].getEventId())) continue;
            this.bindingList.add(alarmDescriptorArray[i]);
            this.bindingsByOid.put(alarmDescriptorArray[i].getEventId(), alarmDescriptorArray[i]);
            this.bindingsById.put(new Integer(alarmDescriptorArray[i].getIndex()), alarmDescriptorArray[i]);
        }
        super.onDependantsReady();
    }

    /**
     * Returns null for an OID that is unknown or was filtered out; a null argument is rejected.
     */
    public final AlarmDescriptor getBinding(EventOID eventOID) {
        if (eventOID == null) {
            throw new NullPointerException();
        }
        return (AlarmDescriptor)this.bindingsByOid.get(eventOID);
    }

    @Override
    public final AlarmDescriptor[] getBindings() {
        // Returns a new array on each call, holding the accepted descriptors in source order.
        AlarmDescriptor[] alarmDescriptorArray = new AlarmDescriptor[this.bindingList.size()];
        this.bindingList.toArray(alarmDescriptorArray);
        return alarmDescriptorArray;
    }

    @Override
    public final boolean isModelValid() {
        return super.isModelValid() && this.filter.isModelValid() && this.sourceModel.isModelValid();
    }
}
