package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * Writes the client's state for the helpdesk archive as plain text: the protocol factory the
 * models run on, then the state and stack of every thread.
 */
public final class StateDumpReport extends MonitoringService implements ExportableReport {

    private final ProtocolFactory root;

    public StateDumpReport(NamedStateHolder state, ProtocolFactory root) {
        super(state);
        this.root = root;
    }

    public final void start() {
        notifyModelChangeListeners();
    }

    /** Nothing runs in the background, so there is nothing to stop. */
    public final void stop() {
    }

    /** The report is written on demand and never runs. */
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
        StringBuffer text = new StringBuffer();
        text.append("root=").append(root).append('\n');
        Map traces = Thread.getAllStackTraces();
        for (Iterator i = traces.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Thread thread = (Thread) entry.getKey();
            text.append('\n').append('"').append(thread.getName()).append("\" ").append(thread.getState()).append('\n');
            StackTraceElement[] frames = (StackTraceElement[]) entry.getValue();
            for (int f = 0; f < frames.length; f++) {
                text.append("    at ").append(frames[f]).append('\n');
            }
        }
        out.write(text.toString().getBytes("UTF-8"));
    }

    /** The entry name in the archive, as the other exporters give it. */
    public final String getContentType() {
        return "statedump.txt";
    }
}
