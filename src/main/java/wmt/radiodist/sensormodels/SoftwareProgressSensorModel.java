package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContextIdentifier;
import unnamed.IntValue;
import unnamed.IntegerAttribute;
import unnamed.LoadMode;
import unnamed.ObjectDefinitions;
import unnamed.Preconditions;
import unnamed.Transaction;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.ComponentGroup;
import wmt.common.framework.LedPanelStatus;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModelFilter;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalComponent;
import wmt.common.sensormodels.ChannelSet;
import wmt.common.sensormodels.ModelFactory;

import syviza.definition.AttributeIds;

/**
 * Polls the software status of the loadable slot components that are detected (or whose context
 * the filter supports), shown as LED panel states. A status not read yet is unknown.
 */
public final class SoftwareProgressSensorModel extends AbstractSensorService implements ChannelSet, ModelListener {
    private final ModelController controller;
    private final ComponentGroup slots;
    private final ModelFactory detected;
    private final ModelFilter filter;
    private PhysicalComponent[] requested = new PhysicalComponent[0];
    private Set locations = new HashSet();
    /** The status read last, by the component's location: F5 gives the slots new component objects, a load asks with its start's. */
    private final Map states = new HashMap();

    public SoftwareProgressSensorModel(NamedStateHolder holder, AddressableSource connection, Locatable locator, ComponentGroup slots,
            ModelFactory detected, ModelFilter filter) {
        super(holder);
        Preconditions.requireNonNull(slots, detected, filter);
        this.slots = slots;
        this.detected = detected;
        this.filter = filter;
        this.controller = new ModelController(this, getMonitor(), connection, locator);
        addServiceDependencies(slots);
        addServiceDependencies(detected);
        addServiceDependencies(filter);
    }

    /** The loadable components whose location was found present when the model was last prepared. */
    public final PhysicalComponent[] getTimeZone2() {
        PhysicalComponent[] all = slots.getConnectables();
        List present = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isLoadable() && locations.contains(all[i].getPhysicalLocation())) {
                present.add(all[i]);
            }
        }
        return (PhysicalComponent[]) present.toArray(new PhysicalComponent[present.size()]);
    }

    /** Finds the loadable components present once its services are ready, as ValidityModel decides. */
    protected final void onPrepareService() {
        PhysicalComponent[] all = slots.getConnectables();
        Set present = new HashSet();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isLoadable() && (detected.createModel(all[i].getPhysicalLocation()).isEnabled()
                    || filter.supports(all[i].getPhysicalLocation().toContextId()))) {
                present.add(all[i].getPhysicalLocation());
            }
        }
        locations = present;
        super.onPrepareService();
    }

    /**
     * The component's progress (-1 to 100, as ComponentStateModel keeps it): -1, none, as the
     * device reports no progress of its own (a transfer's comes from the client's FTP server).
     */
    public final int indexOfChannel(PhysicalComponent component) {
        return -1;
    }

    public final synchronized LedPanelStatus getChannelState(PhysicalComponent component) {
        LedPanelStatus state = (LedPanelStatus) states.get(component.getPhysicalLocation());
        return state == null ? LedPanelStatus.offUnknownStatus : state;
    }

    /** True once the status of every present component has been read. */
    public final synchronized boolean isEnabled2() {
        PhysicalComponent[] present = getTimeZone2();
        for (int i = 0; i < present.length; i++) {
            if (!states.containsKey(present[i].getPhysicalLocation())) {
                return false;
            }
        }
        return true;
    }

    public final boolean containsAll(PhysicalComponent[] components) {
        return Arrays.asList(getTimeZone2()).containsAll(Arrays.asList(components));
    }

    /** The components whose state allows the load mode. */
    public final PhysicalComponent[] filterChannels(PhysicalComponent[] components, LoadMode mode) {
        List allowed = new ArrayList();
        for (int i = 0; i < components.length; i++) {
            if (getChannelState(components[i]).isAllowedFor(mode)) {
                allowed.add(components[i]);
            }
        }
        return (PhysicalComponent[]) allowed.toArray(new PhysicalComponent[allowed.size()]);
    }

    public final synchronized void sendRequest(Transaction transaction) {
        requested = getTimeZone2();
        for (int i = 0; i < requested.length; i++) {
            // By the location's own key (odu2 for an ODU, whose name is its slot's), as ConnectionController addresses a load.
            ContextIdentifier context = ContextIdentifier.fromName(requested[i].getPhysicalLocation().getAlternateKey(), true);
            transaction.add(ObjectDefinitions.createAttribute(AttributeIds.STATUS, new IntValue(0), context));
        }
    }

    public final void onValuesReceived(Object[] values) {
        synchronized (this) {
            for (int i = 0; i < requested.length && i < values.length; i++) {
                LedPanelStatus state;
                try {
                    state = LedPanelStatus.fromValue(((IntegerAttribute) values[i]).getValue());
                } catch (RuntimeException e) {
                    state = LedPanelStatus.offUnknownStatus;
                }
                states.put(requested[i].getPhysicalLocation(), state);
            }
        }
        markUpdated();
        fireModelChanged();
    }

    protected final void onRateChanged(int rate) {
        controller.setRate(getRate());
    }

    protected final void onEnabledChanged(boolean enabled) {
        controller.setEnabled(enabled);
    }

    protected final void doStart() {
        controller.start();
    }

    protected final void doStop() {
        controller.stop();
    }
}
