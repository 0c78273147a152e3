/*
 * Runs one of two sets of reports one after another and exports the chosen set as a zip.
 * setEnabled picks the source reports for true or the target reports for false, queues them and
 * starts the first. Each monitored change moves on to the next queued report once the current one
 * stops being active. writeTo writes every report of the chosen set as a zip entry.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

public final class ReportViewModel extends MonitoringService implements Toggleable {
    private final ExportableReport targetModels[];
    private final ExportableReport sourceModels[];
    private final String reportTitle;
    private final List pendingModels = new LinkedList();
    private ExportableReport selectedModels[];
    private ExportableReport currentModel;
    /**
     * Used only for the elapsed time printed by advanceModel; the first print measures from zero.
     */
    private long lastTimestamp;

    public ReportViewModel(final NamedStateHolder holder, final ExportableReport[] targetModels, final ExportableReport[] sourceModels, final String reportTitle) {
        super(holder);

        this.reportTitle = reportTitle;
        this.targetModels = targetModels;
        this.sourceModels = sourceModels;
        // Reports of both sets are monitored from construction on, whichever set is selected
        // later.
        attachModels(this.sourceModels);
        attachModels(this.targetModels);
    }

    private void attachModels(final ExportableReport[] reports) {
        for (int i = 0; i < reports.length; i++) {
            addServiceDependencies(reports[i]);
            addMonitoredModel(reports[i]);
        }
    }

    public final void setEnabled(final boolean state) {
        // The queue is cleared and the running report stopped before switching, so a report of the
        // old set is not left running as current.
        pendingModels.clear();
        if (currentModel != null) {
            currentModel.stop();
            currentModel = null;
        }
        selectedModels = state ? sourceModels : targetModels;
        pendingModels.addAll(Arrays.asList(selectedModels));
        advanceModel();
    }

    private void advanceModel() {
        System.out.println(
                new StringBuffer()
                        .append("ReportViewModel::produceSelectedReport ")
                        .append(currentModel)
                        .append(" ")
                        .append(System.currentTimeMillis() - lastTimestamp)
                        .toString());
        lastTimestamp = System.currentTimeMillis();
        // With three selected reports, the first starts here, the second once the first is
        // inactive, then the third; after that currentModel is null and isActive is false.
        if (pendingModels.size() > 0) {
            currentModel = ((ExportableReport) pendingModels.remove(0));
            currentModel.start();
        } else {
            currentModel = null;
        }
    }

    protected final void onMonitoredModelChange(final ParameterEvent parameterEvent) {
        if (currentModel != null && !currentModel.isActive()) {
            advanceModel();
        }
        // Listeners are told of every monitored change, whether or not a report advanced.
        notifyModelChangeListeners();
    }

    public final void stop() {
        pendingModels.clear();
        currentModel = null;
        // Stops every report of the chosen set, not just the current one; selectedModels is kept,
        // so isReady, getName2 and writeTo still use it.
        if (selectedModels != null) {
            for (int i = 0; i < selectedModels.length; i++) {
                selectedModels[i].stop();
            }
        }
        notifyModelChangeListeners();
    }

    public final boolean isActive() {
        if (currentModel != null) {
            return true;
        }
        return false;
    }

    public final boolean isReady() {
        if (selectedModels != null) {
            for (int i = 0; i < selectedModels.length; i++) {
                if (selectedModels[i].isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final String getName2() {
        final StringBuffer nameBuilder = new StringBuffer();
        final LocalizedString prefix = AttributeKeys.REPORT_NAME_PREFIX;

        nameBuilder.append(prefix.format(false, new String[0])).append(" ");
        if (selectedModels != null) {
            for (int i = 0; i < selectedModels.length; i++) {
                final ExportableReport report = selectedModels[i];
                if (report.isReady()) {
                    // Only ready reports add their names, joined with no separator after the
                    // prefix and space.
                    nameBuilder.append(report.getName2());
                }
            }
        }
        return nameBuilder.toString();
    }

    public final void writeTo(final OutputStream data) throws IOException {
        // The whole archive is built in memory and written to data only after it is closed.
        // Entries are named by each report's content type, so two reports with the same type make
        // putNextEntry throw a ZipException.
        final ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
        final ZipOutputStream archiveStream = new ZipOutputStream(bufferStream);

        if (selectedModels != null) {
            for (int i = 0; i < selectedModels.length; i++) {
                archiveStream.putNextEntry(new ZipEntry(selectedModels[i].getContentType()));
                selectedModels[i].writeTo(archiveStream);
                archiveStream.closeEntry();
            }
        }
        archiveStream.close();

        data.write(bufferStream.toByteArray());
    }

    public final String getContentType() {
        return reportTitle;
    }

    public final void start() {
        // Starting selects the target set.
        setEnabled(false);
    }
}
