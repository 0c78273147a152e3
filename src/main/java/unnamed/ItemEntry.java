package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import portal.publishers.ParameterSet;
import syviza.definition.ObjectDef;
import wmt.common.framework.ContextId;

/**
 * The performance history of one context over one period length (quarter hours or days), loaded
 * from the device as a table and written out as comma separated lines: a header of the field
 * names, then one line per period.
 */
final class ItemEntry {
    /**
     * The fields of a history record, in the order the record factories read them: the period's
     * start time, two flags (the period is incomplete / suspect), eight timing counters, three
     * level values and three high/low values.
     */
    private static final String[] FIELDS = { "TIMESTAMP", "INCOMPLETE", "SUSPECT", "MISSED", "REPEATED",
        "LATENCY_MIN", "LATENCY_AVE", "LATENCY_MAX", "STD_DEV", "TESTS_PER_HOUR", "LAST_REQUEST", "LEVEL_MIN",
        "LEVEL_MAX", "LEVEL_VALUE", "HIGH", "LOW", "VALUE" };

    static final ObjectDef[] QUARTER_HOUR_KEYS = keys("QHOUR_");
    static final ObjectDef[] DAILY_KEYS = keys("DAY_");

    private final ProtocolFactory context;
    private final ContextId id;
    private final ObjectDef[] keys;
    private final Notifiable listener;
    private final Notifiable completion = new CompletionForwarder(this);
    private ParameterSet table;
    private boolean running;

    ItemEntry(ProtocolFactory context, ContextId id, boolean quarterHours, Notifiable listener) {
        this.context = context;
        this.id = id;
        this.keys = quarterHours ? QUARTER_HOUR_KEYS : DAILY_KEYS;
        this.listener = listener;
    }

    private static ObjectDef[] keys(String prefix) {
        ObjectDef[] keys = new ObjectDef[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // The time is a date and time (type 36), the two flags booleans (68), the rest numbers.
            byte type = i == 0 ? (byte) 36 : i <= 2 ? (byte) 68 : (byte) 2;
            keys[i] = ObjectDefinitions.getInstance().lookup(prefix + FIELDS[i], type);
        }
        return keys;
    }

    /** Starts loading the table; the listener is told once it is loaded. */
    final void start() {
        running = true;
        table = context.tableFor(TableObjectKey.createStickyWithDelay(id, keys, 60000));
        table.addListener(completion);
        execute();
    }

    /** Stops loading; the entry keeps what it has. */
    final void stop() {
        if (table != null) {
            table.removeListener(completion);
        }
        running = false;
    }

    final boolean isRunning() {
        return running;
    }

    /** Called when the table changes: once it is loaded, the entry is done. */
    final void execute() {
        if (running && table != null && table.isBound()) {
            running = false;
            listener.update();
        }
    }

    /** Writes the header and the loaded rows; nothing while the table is not loaded. */
    final void writeTo(OutputStream out) throws IOException {
        if (table == null || !table.isBound()) {
            return;
        }
        StringBuffer text = new StringBuffer(String.valueOf(id));
        for (int i = 0; i < keys.length; i++) {
            text.append(',').append(keys[i].getName());
        }
        text.append("\r\n");
        for (int row = 0; row < table.getRowCount(); row++) {
            text.append(id);
            for (int i = 0; i < keys.length; i++) {
                Object value = table.getValue(row, keys[i]);
                text.append(',').append(value == null ? "" : value.toString());
            }
            text.append("\r\n");
        }
        out.write(text.toString().getBytes("UTF-8"));
    }
}
