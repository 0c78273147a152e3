package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.TreeMap;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * Writes the client's environment (Java system properties and memory figures) as plain text, one
 * "name=value" line each, for the helpdesk archive.
 */
public final class EnvironmentReport extends MonitoringService implements ExportableReport {

    public EnvironmentReport(NamedStateHolder state) {
        super(state);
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
        TreeMap properties = new TreeMap(System.getProperties());
        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            text.append(key).append('=').append(properties.get(key)).append('\n');
        }
        Runtime runtime = Runtime.getRuntime();
        text.append("memory.free=").append(runtime.freeMemory()).append('\n');
        text.append("memory.total=").append(runtime.totalMemory()).append('\n');
        text.append("memory.max=").append(runtime.maxMemory()).append('\n');
        text.append("processors=").append(runtime.availableProcessors()).append('\n');
        out.write(text.toString().getBytes("UTF-8"));
    }

    /** The entry name in the archive, as the other exporters give it. */
    public final String getContentType() {
        return "environment.txt";
    }
}
