package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * Offers some reports (e.g. the configuration backup, or the as-built report and the helpdesk
 * archive) and saves the chosen one to a file: the report is started, and once it has stopped
 * its content is written to the file unless it is "ready", which the reports mean as failed.
 */
public final class ReportSelector extends MonitoringService implements ReportModel, FileExportModel
{
    private final SettingEntry[] entries;
    private int selected;
    private ExportableReport current;
    private String path;
    private boolean result;
    private String failure;

    public ReportSelector(NamedStateHolder holder, SettingEntry[] entries)
    {
        super(holder);
        this.entries = entries;
        for (int i = 0; i < entries.length; i++) {
            addServiceDependencies(entries[i].type);
            addMonitoredModel(entries[i].type);
        }
    }

    public final Object[] getReportLines()
    {
        String[] labels = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            labels[i] = entries[i].label;
        }
        return labels;
    }

    public final int getSelectedIndex()
    {
        return selected;
    }

    public final void setSelectedIndex(int index)
    {
        if (index != selected) {
            selected = index;
            notifyModelChangeListeners();
        }
    }

    public final FileTypeFilter createSaveFilter()
    {
        return entries[selected].handler;
    }

    public final FileFormat getFormat()
    {
        return entries[selected].handler;
    }

    public final void save(String path)
    {
        saveTo(path);
    }

    public final void saveTo(String path)
    {
        cancel();
        this.path = path;
        result = false;
        failure = null;
        current = entries[selected].type;
        current.start();
        notifyModelChangeListeners();
    }

    /** Writes the report once it has stopped, or records that it failed. */
    protected final void onMonitoredModelChange(ParameterEvent event)
    {
        if (current != null && !current.isActive()) {
            ExportableReport report = current;
            current = null;
            // A report is "ready" once it holds an error (HttpResource, ReportViewModel), named by getName2.
            if (!report.isReady()) {
                write(report);
            } else {
                failure = report.getName2();
            }
        }
        notifyModelChangeListeners();
    }

    private void write(ExportableReport report)
    {
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                report.writeTo(out);
            } finally {
                out.close();
            }
            result = true;
        } catch (IOException e) {
            failure = e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    public final void cancel()
    {
        if (current != null) {
            ExportableReport report = current;
            current = null;
            report.stop();
            notifyModelChangeListeners();
        }
    }

    public final boolean isRunning()
    {
        return current != null;
    }

    public final boolean isFailed()
    {
        return isRunning();
    }

    public final boolean hasResult()
    {
        return result;
    }

    public final String getPath()
    {
        return path;
    }

    public final boolean hasFailureMessage()
    {
        return failure != null;
    }

    public final String getFailureMessage()
    {
        return failure;
    }
}
