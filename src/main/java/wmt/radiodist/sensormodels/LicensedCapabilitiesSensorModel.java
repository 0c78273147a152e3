package wmt.radiodist.sensormodels;

import unnamed.Notifiable;
import unnamed.ParameterKey;
import unnamed.ProtocolFactory;
import unnamed.SubscriptionSet;

import wmt.common.framework.ChannelModel;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalLocation;
import wmt.common.sensormodels.ComponentListModel;

import syviza.definition.CapacityDefinitions;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;
import syviza.definition.ObjectDef;

/**
 * Polls the licensed capacities and modulations and lists them, as the simulator's
 * ProtocolSensorModel lists its fixed one, for the first sub-rack slot. Like that list it is ready
 * only once filled: setItems, when the terminal has answered, makes it ready (not doStart).
 */
public final class LicensedCapabilitiesSensorModel extends ComponentListModel {
    private final SubscriptionSet values;

    public LicensedCapabilitiesSensorModel(NamedStateHolder holder, ProtocolFactory factory, Locatable locator, ChannelModel channels) {
        super(holder, channels);
        this.values = new SubscriptionSet(factory, locator, new ObjectDef[] {
                CapacityDefinitions.primaryCapacity, CapacityDefinitions.primaryModulation,
                CapacityDefinitions.secondaryCapacity, CapacityDefinitions.secondaryModulation }, new Notifiable() {
            public void run() {
                updateFromValues();
            }
        });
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
        super.doStop();
    }

    final void updateFromValues() {
        if (!this.values.isReady()) {
            return;
        }
        setItems(new ParameterKey[] { new ParameterKey(PhysicalLocation.SUBRACK_SLOT_1, true,
                capacity(CapacityDefinitions.primaryCapacity), modulation(CapacityDefinitions.primaryModulation),
                capacity(CapacityDefinitions.secondaryCapacity), modulation(CapacityDefinitions.secondaryModulation)) });
    }

    private CapacityType capacity(ObjectDef definition) {
        return (CapacityType) CapacityType.type.lookupOrInvalid(((Number) this.values.getValue(definition)).intValue());
    }

    private ModulationType modulation(ObjectDef definition) {
        return (ModulationType) ModulationType.modulationTypeMode.lookupOrInvalid(((Number) this.values.getValue(definition)).intValue());
    }
}
