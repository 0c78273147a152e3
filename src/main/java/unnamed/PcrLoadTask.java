/*
 * Downloads PCR data from each context over HTTP and merges the parts. It appends them to a local
 * file stamped with description, location and operator from the owner's publishers, then stores
 * it. Contexts run in key order, and status checks and notifications run on the EDT through
 * invokeAndWait. Any failure clears complete, and the finally block turns that into an error.
 * Progress always ends at the context count plus one.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

final class PcrLoadTask implements Runnable {
    private final File file;
    /**
     * Starts true and is cleared on any failure; the finally block reads it.
     */
    private boolean complete;
    /**
     * A 60-second timer with a PcrTimeoutListener, stopped after each context.
     */
    final Timer retryTimer;
    portal.publishers.BranchingOperator progress;
    /**
     * A TreeMap copy, so contexts are visited in key order.
     */
    final SortedMap contextMap;
    private final boolean skipPreCheck;
    private String errorMessage;
    private PcrFileLoader owner;

    PcrLoadTask(final PcrFileLoader owner, final File file, final boolean skipPreCheck, final Map map) {
        this.owner = owner;
        this.complete = true;
        this.retryTimer = new Timer(60000, new PcrTimeoutListener(this));
        this.progress = null;
        this.file = file;
        this.skipPreCheck = skipPreCheck;
        this.contextMap = new TreeMap<Object, Object>(map);
    }

    public final void run() {
        try {
            final MergedPcrFile storedFile = new MergedPcrFile(this.file.getPath());
            final MergedPcrFile downloads = new MergedPcrFile();
            // A one-slot holder filled on the EDT by PublishTask and then read by the owner's
            // check.
            final Boolean[] array = new Boolean[1];
            // With the pre-check, an exception from loading a file with contents stops the run, so
            // the file is not stored over; a missing or empty file leaves storedFile to receive the data.
            if (!this.skipPreCheck) {
                try {
                    storedFile.load();
                }
                catch (Exception ex) {
                    if (this.file.length() > 0) {
                        this.errorMessage = ex.getMessage();
                        ex.printStackTrace();
                        this.complete = false;
                        return;
                    }
                }
            }
            int doneCount = 0;
            for (final wmt.common.framework.ContextId contextId : (Set<wmt.common.framework.ContextId>) this.contextMap.keySet()) {
                // Checks for cancellation before each context.
                if (!this.owner.publisher.isRunning()) {
                    this.errorMessage = AttributeKeys.cancelled.format(false, new String[0]);
                    this.complete = false;
                    return;
                }
                // invokeAndWait blocks until the status task finishes, so the holder is filled
                // before the check below.
                this.updateStatusOnEdt(array, contextId);
                if (PcrFileLoader.access$800(this.owner, array)) {
                    if (!this.downloadPcrFiles(downloads, contextId)) {
                        String s = this.errorMessage;
                        if (s == null) {
                            s = AttributeKeys.pcrDownloadFailed.format(false, new String[0]);
                        }
                        this.errorMessage = s;
                        this.complete = false;
                    }
                }
                else {
                    this.errorMessage = AttributeKeys.contextNotSupported.format(false, new String[0]);
                    this.complete = false;
                }
                // Runs for failed contexts too, so progress advances before stopping. For example,
                // with three contexts and a failure on the second, progress goes to 2 and the
                // finally block then sets 4.
                this.retryTimer.stop();
                this.progress = null;
                ++doneCount;
                this.notifyContextOnEdt(contextId);
                this.owner.publisher.setProgress(doneCount);
                if (!this.complete) {
                    return;
                }
            }
            try {
                downloads.merge();
                storedFile.append(downloads);
                storedFile.setDescription((String)this.owner.csvPublisher.getValue());
                storedFile.setLocation((String)this.owner.datPublisher.getValue());
                storedFile.setOperator((String)this.owner.prfPublisher.getValue());
                storedFile.store();
                // Success gives size plus one; the finally block sets the same value again.
                this.owner.publisher.setProgress(doneCount + 1);
            }
            catch (Exception ex2) {
                this.errorMessage = ex2.getMessage();
                ex2.printStackTrace();
                this.complete = false;
            }
        }
        finally {
            if (!this.complete) {
                final portal.publishers.ProgressPublisher publisher = this.owner.publisher;
                final StringBuffer sb = new StringBuffer();
                // Shows the load-failed text, followed by ": " and the message only when one is
                // known.
                publisher.setError(sb.append(AttributeKeys.loadFailed.format(false, new String[0]))
                        .append(this.errorMessage == null ? "" : new StringBuffer().append(": ").append(this.errorMessage).toString()).toString());
            }
            // Always marks completion, including after a failure or cancellation.
            this.owner.publisher.setProgress(this.contextMap.size() + 1);
        }
    }

    /**
     * Interruption and task failures are only printed, and the loop goes on.
     */
    private void updateStatusOnEdt(final Boolean[] array, final wmt.common.framework.ContextId contextId) {
        try {
            SwingUtilities.invokeAndWait(new PublishTask(this, array, contextId));
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        catch (InvocationTargetException ex2) {
            ex2.printStackTrace();
        }
    }

    private void notifyContextOnEdt(final wmt.common.framework.ContextId contextId) {
        try {
            SwingUtilities.invokeAndWait(new SubscribeTask(this, contextId));
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        catch (InvocationTargetException ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Fetches parts 0 to 15 from pcr_<index> on the network element's address. Part numbers below
     * 10 get a leading zero, as in pcr_03.nv. Returns true when parts end at the first missing
     * part after part 0, or after all 16 parts.
     */
    private boolean downloadPcrFiles(final MergedPcrFile downloads, final wmt.common.framework.ContextId contextId) {
        boolean success = true;
        int ioFailures = 0;
        // The first part may be missing 29 times with a 1-second sleep each time. The 30th miss
        // fails the context.
        int notFoundRetries = 30;
        int part = 0;
        // Fetches up to 16 parts; while the first part is missing it is retried once a second.
        while (part < 16) {
            if (!this.owner.publisher.isRunning()) {
                this.errorMessage = AttributeKeys.cancelled.format(false, new String[0]);
                this.complete = false;
                return false;
            }
            final PcrFile pcrFile = new PcrFile();
            try {
                pcrFile.load("http://" + wmt.common.framework.Session.getInstance().getNetworkElement().getAddress() + "/pcr_" + contextId.getIndex() + "/pcr_" + ((part < 10) ? ("0" + part) : CheckBoxSlotSelectorWidget.boxInteger(part)) + ".nv");
            }
            catch (FileNotFoundException ex) {
                // A missing later part ends the download successfully, so fewer than 16 parts is
                // normal.
                if (part == 0) {
                    if (--notFoundRetries <= 0) {
                        success = false;
                        this.errorMessage = ex.getMessage();
                        ex.printStackTrace();
                        return success;
                    }
                    try {
                        Thread.sleep(1000L);
                        // Retries the same part, because part is not advanced.
                        continue;
                    }
                    catch (InterruptedException ex2) {
                        // Returns without a message, so the caller reports the generic download
                        // failure.
                        return false;
                    }
                }
                return success;
            }
            catch (IOException ex3) {
                // Counts consecutive I/O failures on the current part, with no delay between them.
                // It resets after each part that loads, and the third failure in a row gives up.
                // Java requires the FileNotFoundException catch to come first.
                if (++ioFailures >= 3) {
                    success = false;
                    this.errorMessage = ex3.getMessage();
                    ex3.printStackTrace();
                    return success;
                }
                continue;
            }
            // A rejected part fails without a message, so the caller falls back to the
            // download-failed text.
            if (!downloads.addInput(pcrFile)) {
                success = false;
                break;
            }
            ++part;
            ioFailures = 0;
        }
        return success;
    }
}
