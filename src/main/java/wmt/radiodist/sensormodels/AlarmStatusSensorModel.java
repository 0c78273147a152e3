package wmt.radiodist.sensormodels;

import unnamed.AlarmEntry;
import unnamed.AlarmInstance;
import unnamed.ByteKey;
import unnamed.Notifiable;
import unnamed.OctetStringAttribute;
import unnamed.Preconditions;
import unnamed.ProtocolFactory;
import unnamed.SubscriptionSet;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.sensormodels.AlarmStatusModel;

import syviza.definition.ObjectDef;
import syviza.definition.TableIds;

/**
 * Polls the terminal's active alarm bitmap: one state byte per alarm index. An alarm whose byte is
 * not 0 is raised; before the terminal answers no alarm is.
 */
public final class AlarmStatusSensorModel extends AbstractSensorService implements AlarmStatusModel {
    private final SubscriptionSet values;
    private byte[] states = new byte[0];

    public AlarmStatusSensorModel(ProtocolFactory factory, Locatable locator, ProtectableComponent identity, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(factory, locator, identity);
        this.values = new SubscriptionSet(factory, locator, new ObjectDef[] { TableIds.ACTIVE_ALARMS }, new Notifiable() {
            public void run() {
                updateFromValues();
            }
        });
    }

    /** Sets the entry's state to the alarm's byte of the bitmap. */
    public final void evaluate(AlarmEntry entry) {
        entry.setState(stateOf(entry.getDefinition().getIndex()));
    }

    /** Sets the entry's flags to the alarm's byte of the bitmap. */
    public final void onChange(AlarmInstance entry) {
        entry.setFlags(stateOf(entry.getDefinitionLevel()));
    }

    private synchronized int stateOf(int index) {
        return index >= 0 && index < states.length ? states[index] & 0xFF : 0;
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
        Object value = this.values.getValue(TableIds.ACTIVE_ALARMS);
        byte[] bitmap = value instanceof byte[] ? (byte[]) value
                : value instanceof ByteKey ? ((ByteKey) value).getBytes()
                : value instanceof OctetStringAttribute ? ((OctetStringAttribute) value).getBytes() : new byte[0];
        synchronized (this) {
            this.states = bitmap;
        }
        markUpdated();
        fireModelChanged();
    }
}
