package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContextIdentifier;
import unnamed.IntValue;
import unnamed.ObjectDefinitions;
import unnamed.OctetStringAttribute;
import unnamed.Preconditions;
import unnamed.Transaction;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.ComponentGroup;
import wmt.common.framework.ContextId;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.Version;
import wmt.common.sensormodels.ChannelBindings;
import wmt.common.sensormodels.ModelKey;
import wmt.common.sensormodels.ModelRange;
import wmt.common.sensormodels.SensorModelRegistry;

import syviza.definition.AttributeIds;
import syviza.definition.ObjectDef;

/**
 * Polls the software versions of the loadable slot components: per component the old and the new
 * version (the binding) and the release (the setting). A version not read yet is unknown.
 * The settings also hold the terminal's own versions (the IDU), which a backup records and a
 * restore compares (RestoreDialog).
 */
public final class SoftwareVersionsSensorModel extends AbstractSensorService implements ChannelBindings, ModelListener {
    private static final ObjectDef[] VERSIONS = new ObjectDef[] { AttributeIds.OLD_VERSION, AttributeIds.NEW_VERSION, AttributeIds.RELEASE };

    private final ModelController controller;
    private final ComponentGroup slots;
    private PhysicalComponent[] requested = new PhysicalComponent[0];
    /** The versions read last, by the component's location: F5 gives the slots new component objects. */
    private final Map bindings = new HashMap();
    private final Map settings = new HashMap();
    /** The terminal's location, keyed as the IDU. */
    private static final PhysicalLocation TERMINAL = PhysicalLocation.fromContextId(ContextId.IDU);

    public SoftwareVersionsSensorModel(NamedStateHolder holder, AddressableSource connection, Locatable locator, ComponentGroup slots) {
        super(holder);
        Preconditions.requireNonNull(slots);
        this.slots = slots;
        this.controller = new ModelController(this, getMonitor(), connection, locator);
        addServiceDependencies(slots);
    }

    /** The loadable slot components. */
    public final PhysicalComponent[] getChannels() {
        PhysicalComponent[] all = slots.getConnectables();
        List loadable = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isLoadable()) {
                loadable.add(all[i]);
            }
        }
        return (PhysicalComponent[]) loadable.toArray(new PhysicalComponent[loadable.size()]);
    }

    /** The component's old (low) and new (high) version. */
    public final synchronized ModelRange getChannelBinding(PhysicalComponent component) {
        return range(bindings, component.getPhysicalLocation());
    }

    /** The component's release, as both bounds. */
    public final synchronized ModelRange getChannelSetting(PhysicalComponent component) {
        return range(settings, component.getPhysicalLocation());
    }

    private static ModelRange range(Map ranges, Object key) {
        ModelRange range = (ModelRange) ranges.get(key);
        return range == null ? new ModelRange() : range;
    }

    /** The versions of all components read so far, by location. */
    public final synchronized SensorModelRegistry getSettings() {
        SensorModelRegistry registry = new SensorModelRegistry();
        for (int i = 0; i < requested.length; i++) {
            registry.add(new ModelKey(requested[i].getPhysicalLocation(), getChannelBinding(requested[i]), getChannelSetting(requested[i])));
        }
        registry.add(new ModelKey(TERMINAL, range(bindings, TERMINAL), range(settings, TERMINAL)));
        return registry;
    }

    public final synchronized void sendRequest(Transaction transaction) {
        requested = getChannels();
        for (int i = 0; i <= requested.length; i++) {
            // A component by its location's own key (odu2 for an ODU, whose name is its slot's), as ConnectionController addresses
            // a load; the terminal by its IDU context.
            String key = i < requested.length ? requested[i].getPhysicalLocation().getAlternateKey() : TERMINAL.toContextId().getName();
            ContextIdentifier context = ContextIdentifier.fromName(key, true);
            for (int j = 0; j < VERSIONS.length; j++) {
                transaction.add(ObjectDefinitions.createAttribute(VERSIONS[j], new IntValue(0), context));
            }
        }
    }

    public final void onValuesReceived(Object[] values) {
        synchronized (this) {
            for (int i = 0; i <= requested.length && (i + 1) * VERSIONS.length <= values.length; i++) {
                ModelRange binding = new ModelRange();
                binding.setLow(toVersion(values[i * VERSIONS.length]));
                binding.setHigh(toVersion(values[i * VERSIONS.length + 1]));
                ModelRange setting = new ModelRange();
                setting.setLow(toVersion(values[i * VERSIONS.length + 2]));
                setting.setHigh(setting.getLow());
                PhysicalLocation key = i < requested.length ? requested[i].getPhysicalLocation() : TERMINAL;
                bindings.put(key, binding);
                settings.put(key, setting);
            }
        }
        markUpdated();
        fireModelChanged();
    }

    private static Version toVersion(Object value) {
        return value instanceof OctetStringAttribute && ((OctetStringAttribute) value).getBytes().length > 0
                ? new Version(new String(((OctetStringAttribute) value).getBytes()).trim()) : Version.UNKNOWN;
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
