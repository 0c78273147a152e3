package wmt.radiodist.sensormodels;

import unnamed.ByteKey;
import unnamed.Notifiable;
import unnamed.AddressRangeSource;
import unnamed.IpAddress;
import unnamed.OctetStringAttribute;
import unnamed.ProtocolFactory;
import unnamed.SubscriptionSet;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;

import syviza.definition.AttributeIds;
import syviza.definition.ObjectDef;

/**
 * Polls the addresses of the two terminals of the protected pair (start and end address of the
 * protection context). An address the terminal has not reported, or reports as 0.0.0.0, is null.
 */
public final class ProtectionStateSensorModel extends AbstractSensorService implements AddressRangeSource {
    private final SubscriptionSet values;
    private IpAddress start = null;
    private IpAddress end = null;

    public ProtectionStateSensorModel(NamedStateHolder holder, ProtocolFactory factory, Locatable locator) {
        super(holder);
        this.values = new SubscriptionSet(factory, locator, new ObjectDef[] { AttributeIds.START_ADDRESS, AttributeIds.END_ADDRESS }, new Notifiable() {
            public void run() {
                updateFromValues();
            }
        });
    }

    public final synchronized IpAddress getStart() {
        return start;
    }

    public final synchronized IpAddress getEnd() {
        return end;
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
        IpAddress newStart = toAddress(this.values.getValue(AttributeIds.START_ADDRESS));
        IpAddress newEnd = toAddress(this.values.getValue(AttributeIds.END_ADDRESS));
        synchronized (this) {
            this.start = newStart;
            this.end = newEnd;
        }
        markUpdated();
        fireModelChanged();
    }

    private static IpAddress toAddress(Object value) {
        if (value instanceof IpAddress) {
            return (IpAddress) value;
        }
        byte[] bytes = value instanceof byte[] ? (byte[]) value
                : value instanceof ByteKey ? ((ByteKey) value).getBytes()
                : value instanceof OctetStringAttribute ? ((OctetStringAttribute) value).getBytes() : null;
        if (bytes == null || bytes.length != 4 || (bytes[0] | bytes[1] | bytes[2] | bytes[3]) == 0) {
            return null;
        }
        return new IpAddress(bytes);
    }
}
