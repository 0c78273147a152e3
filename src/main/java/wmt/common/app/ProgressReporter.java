/*
 * Progress listener that scales percentages into a sub-range of the owner's overall progress and
 * queues each changed value as event type 1 with the target's address; completion is ignored.
 */
package wmt.common.app;

final class ProgressReporter implements ProgressListener {
    private int lastValue;
    private int start;
    private int end;
    private DeviceVersionFile target;
    private RadioVersionReaderInternal owner;

    ProgressReporter(final RadioVersionReaderInternal owner, final int start, final int end, final DeviceVersionFile target) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.target = target;
        this.lastValue = Integer.MIN_VALUE;
    }

    /** Maps a 0..100 percentage onto the start..end range and reports changes only. */
    public final void onProgress(final int n) {
        final int n2;
        // Example: start 20, end 60 and n 50 give 20 + 40*50/100 = 40. Integer division truncates,
        // so nearby percentages can map to the same value, and the MIN_VALUE start makes the first
        // call always report.
        if ((n2 = this.start + (this.end - this.start) * n / 100) != this.lastValue) {
            this.owner.enqueueEvent(1, this.lastValue = n2, this.target.getAddress());
        }
    }

    public final void onComplete() {
    }
}
