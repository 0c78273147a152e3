package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import portal.core.protocol.commander.CommandSender;

import unnamed.ByteKey;
import unnamed.DependentService;
import unnamed.InstanceInt;
import unnamed.InstanceOid;
import unnamed.IntValue;
import unnamed.IntegerAttribute;
import unnamed.MessageBase;
import unnamed.ObjectDefinitions;
import unnamed.OctetStringAttribute;
import unnamed.Preconditions;
import unnamed.StringAttribute;
import unnamed.Transaction;

import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.AlarmReporter;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;
import syviza.definition.ObjectKeys;
import syviza.definition.ParameterDefinitions;
import syviza.definition.ProtocolAttributes;

/**
 * Reads the terminal's alarm log, one entry per poll, from the first index up to the last alarm
 * index the terminal reports, and hands each entry to the registered reporters. The entries are
 * read from the log table given by its OID, with the entry index as the instance.
 */
public final class AlarmLogSensorModel extends AbstractSensorService implements SensorEventListener, ModelListener {
    /** The objects of one log entry, in request order. */
    private static final ObjectDef[] ENTRY = new ObjectDef[] { ProtocolAttributes.EVENT_OID, ObjectKeys.context,
            syviza.definition.AttributeDefinitions.ALARM_STATUS, ObjectIds.DATE_AND_TIME, ProtocolAttributes.DESCRIPTION, ProtocolAttributes.DETAIL };

    private final ModelController controller;
    private final byte[] tableOid;
    private final DependentService lastIndex;
    private final List reporters = new ArrayList();
    private int nextIndex = 1;
    private int requestedIndex = 0;

    public AlarmLogSensorModel(NamedStateHolder holder, byte[] tableOid, AddressableSource connection, Locatable locator, DependentService lastIndex) {
        super(holder);
        Preconditions.requireNonNull(tableOid, lastIndex);
        // The table OID is sent as an OID instance item, which ends with its 0 terminator.
        this.tableOid = new byte[tableOid.length + 1];
        System.arraycopy(tableOid, 0, this.tableOid, 0, tableOid.length);
        this.lastIndex = lastIndex;
        this.controller = new ModelController(this, getMonitor(), connection, locator);
        addServiceDependencies(lastIndex);
    }

    /** Registers a reporter for the entries read from now on. */
    public final synchronized void onSensorEvent(AlarmReporter reporter) {
        reporters.add(reporter);
    }

    /** Asks for the next entry, or for the last alarm index while no entry is new. */
    public final synchronized void sendRequest(Transaction transaction) {
        if (nextIndex <= lastIndex.getController().get()) {
            requestedIndex = nextIndex;
            IntValue instance = new IntValue(new InstanceOid(tableOid), new InstanceInt(requestedIndex));
            for (int i = 0; i < ENTRY.length; i++) {
                transaction.add(ObjectDefinitions.createAttribute(ENTRY[i], instance, controller.getIdentifier()));
            }
        } else {
            requestedIndex = 0;
            transaction.add(ObjectDefinitions.createAttribute(ParameterDefinitions.lastAlarmIndex, new IntValue(0), controller.getIdentifier()));
        }
    }

    public final void onValuesReceived(Object[] values) {
        List targets;
        int index;
        synchronized (this) {
            index = requestedIndex;
            if (index == 0 || values.length < ENTRY.length) {
                markUpdated();
                return;
            }
            nextIndex = index + 1;
            targets = new ArrayList(reporters);
        }
        Object oid = valueOf(values[0]);
        AlarmDescriptor definition = oid instanceof byte[] ? ObjectDefinitions.getInstance().getAlarm(new EventOID((byte[]) oid)) : null;
        // Entries of alarms the definitions do not know cannot be shown and are skipped.
        if (definition != null) {
            String context = text(valueOf(values[1]));
            Object state = valueOf(values[2]);
            int code = state instanceof Integer ? ((Integer) state).intValue() : 0;
            Object date = valueOf(values[3]);
            String description = text(valueOf(values[4]));
            Object detail = valueOf(values[5]);
            for (int i = 0; i < targets.size(); i++) {
                ((AlarmReporter) targets.get(i)).report(definition, context, definition.getName(), code != 0, text(detail),
                        date instanceof byte[] ? CommandSender.decodeTime((byte[]) date) : (ZonedDate) null, index, code, description,
                        detail instanceof Integer ? ((Integer) detail).intValue() : 0);
            }
        }
        markUpdated();
        fireModelChanged();
    }

    /** The value of a reply object: its octets, integer or text. */
    private static Object valueOf(Object value) {
        if (value instanceof ByteKey) {
            return ((ByteKey) value).getBytes();
        }
        if (value instanceof OctetStringAttribute) {
            return ((OctetStringAttribute) value).getBytes();
        }
        if (value instanceof IntegerAttribute) {
            return Integer.valueOf(((IntegerAttribute) value).getValue());
        }
        if (value instanceof StringAttribute) {
            return ((StringAttribute) value).getValue();
        }
        return null;
    }

    private static String text(Object value) {
        if (value instanceof byte[]) {
            String text = new String((byte[]) value);
            int end = text.indexOf('\0');
            return end < 0 ? text : text.substring(0, end);
        }
        return value == null ? null : value.toString();
    }

    protected final void onRateChanged(int rate) {
        controller.setRate(getRate());
    }

    protected final void onEnabledChanged(boolean enabled) {
        controller.setEnabled(enabled);
    }

    protected final void doStart() {
        // The log is read an entry a poll: with no rate set it is polled every second (guess).
        if (getRate() == 0) {
            setRate(1000);
        }
        controller.start();
    }

    protected final void doStop() {
        controller.stop();
    }
}
