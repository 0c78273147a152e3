package wmt.radiodist.sensormodels;

import unnamed.Notifiable;
import unnamed.PathLicense;
import unnamed.ProtocolFactory;
import unnamed.SubscriptionSet;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.SensorChannels;

import syviza.definition.CapacityDefinitions;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;
import syviza.definition.ObjectDef;

/**
 * Polls the licensed capacity and modulation of the primary and secondary path. No path is
 * licensed until the terminal has answered.
 */
public final class LicensePathSensorModel extends AbstractSensorService implements SensorChannels {
    private final SubscriptionSet values;
    private PathLicense[] licenses = new PathLicense[0];

    public LicensePathSensorModel(NamedStateHolder holder, ProtocolFactory factory, Locatable locator) {
        super(holder);
        this.values = new SubscriptionSet(factory, locator, new ObjectDef[] {
                CapacityDefinitions.primaryCapacity, CapacityDefinitions.primaryModulation,
                CapacityDefinitions.secondaryCapacity, CapacityDefinitions.secondaryModulation }, new Notifiable() {
            public void run() {
                updateFromValues();
            }
        });
    }

    /** The licences of the primary and the secondary path, as the terminal reports them. */
    public final PathLicense[] getChannels() {
        return licenses;
    }

    protected final void onRateChanged(int rate) {
        this.values.setSampleCount(getRate());
    }

    protected final void onEnabledChanged(boolean enabled) {
        this.values.setActive(enabled);
    }

    protected final void doStart() {
        this.values.start();
    }

    protected final void doStop() {
        this.values.stop();
    }

    final void updateFromValues() {
        if (!this.values.isReady()) {
            return;
        }
        this.licenses = new PathLicense[] {
                toLicense(CapacityDefinitions.primaryCapacity, CapacityDefinitions.primaryModulation),
                toLicense(CapacityDefinitions.secondaryCapacity, CapacityDefinitions.secondaryModulation) };
        markUpdated();
        fireModelChanged();
    }

    private PathLicense toLicense(ObjectDef capacity, ObjectDef modulation) {
        return new PathLicense(
                (CapacityType) CapacityType.type.lookupOrInvalid(((Number) this.values.getValue(capacity)).intValue()),
                (ModulationType) ModulationType.modulationTypeMode.lookupOrInvalid(((Number) this.values.getValue(modulation)).intValue()));
    }
}
