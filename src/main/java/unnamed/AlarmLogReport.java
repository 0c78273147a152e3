package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Writes the correlated alarm log for the helpdesk archive as comma-separated text, one line an
 * alarm event: time, severity, state, context, name and description.
 */
public final class AlarmLogReport extends MonitoringService implements ExportableReport {
    private final AlarmLogModel log;

    public AlarmLogReport(NamedStateHolder state, AlarmLogModel log) {
        super(state);
        Preconditions.requireNonNull(log);
        this.log = log;
        addServiceDependencies(log);
    }

    public final void start() {
        notifyModelChangeListeners();
    }

    /** The log is written on demand, so there is nothing to stop. */
    public final void stop() {
    }

    public final boolean isActive() {
        return false;
    }

    public final boolean isReady() {
        return false;
    }

    /** No error to report. */
    public final String getName2() {
        return null;
    }

    public final void writeTo(OutputStream out) throws IOException {
        StringBuffer text = new StringBuffer("time,severity,state,context,name,description\n");
        // A copy, since the log may grow while it is written.
        for (Iterator i = new ArrayList(log.getItems()).iterator(); i.hasNext();) {
            AlarmEvent event = (AlarmEvent) i.next();
            text.append(quote(String.valueOf(event.getValue()))).append(',')
                .append(quote(String.valueOf(event.getSeverity()))).append(',')
                .append(quote(String.valueOf(event.getState()))).append(',')
                .append(quote(String.valueOf(event.getSlot()))).append(',')
                .append(quote(event.getName())).append(',')
                .append(quote(event.getDescription())).append('\n');
        }
        out.write(text.toString().getBytes("UTF-8"));
    }

    private static String quote(String value) {
        return value == null ? "" : '"' + value.replaceAll("\"", "\"\"") + '"';
    }

    /** The entry name in the archive, as the other exporters give it. */
    public final String getContentType() {
        return "alarmlog.csv";
    }
}
