package wmt.radiodist.sensormodels;

import unnamed.Notifiable;
import unnamed.LicenseStatus;
import unnamed.ProtocolFactory;
import unnamed.SubscriptionSet;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.SensorDescriptor2;

import syviza.definition.ObjectDef;
import syviza.definition.ProtocolAttributes;

/**
 * Polls the terminal's licence number and licence status. The status is what the terminal
 * reports; until it has answered, or for a code it does not define, the licence counts as
 * inactive.
 */
public final class LicenseStatusSensorModel extends AbstractSensorService implements SensorDescriptor2 {
    /**
     * The licence status object (LicenseStatus codes). Looked up with the octet type so that a
     * terminal without it gives a placeholder without a number, never the code of an active licence.
     */
    private static final ObjectDef LICENSE_STATUS = unnamed.ObjectDefinitions.getInstance().lookup("LICENSE_STATUS", (byte) 4);

    private final SubscriptionSet values;
    private LicenseStatus status = LicenseStatus.fromIndex(1);
    private String licenseNumber = null;

    public LicenseStatusSensorModel(NamedStateHolder holder, Locatable locator, ProtocolFactory factory) {
        super(holder);
        this.values = new SubscriptionSet(factory, locator, new ObjectDef[] { ProtocolAttributes.licenseNumber, LICENSE_STATUS }, new Notifiable() {
            public void run() {
                updateFromValues();
            }
        });
    }

    /** The licence status the terminal reports; inactive until it has answered. */
    public final LicenseStatus getDescriptor() {
        return status;
    }

    /** The licence number the terminal reports; null until it has answered. */
    public final String getName8() {
        return licenseNumber;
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
        this.status = LicenseStatus.fromIndex(1);
    }

    final void updateFromValues() {
        if (!this.values.isReady()) {
            return;
        }
        LicenseStatus reported;
        try {
            reported = LicenseStatus.fromIndex(((Number) this.values.getValue(LICENSE_STATUS)).intValue());
        } catch (RuntimeException e) {
            // Not a status the client knows: never taken as active.
            reported = LicenseStatus.fromIndex(1);
        }
        Object number = this.values.getValue(ProtocolAttributes.licenseNumber);
        this.status = reported;
        this.licenseNumber = number == null ? null : number.toString().trim();
        markUpdated();
        fireModelChanged();
    }
}
