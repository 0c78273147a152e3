/*
 * Keeps two ViewComponents that share one row window in step with an optional ScrollButtonPanel
 * and an optional TabbedView owner. Listener objects registered in the constructor call back into
 * updateRange and updateLeftEdge. Both methods clamp the interval to the secondary field's row
 * bounds, then push it to the fields' ranges and edges. The scroll panel gets a selection that
 * falls back to the whole window when the range is empty. The owner is told the interval, or a
 * fallback of the primary range or then the whole window.
 */
package unnamed;

public final class FieldBinder {
    private final ViewComponent primaryField;
    private final ViewComponent secondaryField;
    private final TabbedView owner;
    private final ScrollButtonPanel listener;
    /**
     * The shared row window; the constructor's assertion requires both fields to return this same
     * object.
     */
    private final RowWindow keyFieldSize;

    public FieldBinder(ViewComponent viewComponent2, ViewComponent viewComponent3, TabbedView tabbedView, ScrollButtonPanel scrollButtonPanel) {
        // Only the two fields are required; the owner and the scroll panel may each be null and
        // are checked before every use.
        assert (viewComponent2 != null && viewComponent3 != null);
        this.primaryField = viewComponent2;
        this.secondaryField = viewComponent3;
        this.owner = tabbedView;
        this.listener = scrollButtonPanel;
        assert (viewComponent3.getRowBounds() == viewComponent2.getRowBounds());
        this.keyFieldSize = viewComponent3.getRowBounds();
        this.primaryField.addKeyListener(new ArrowKeyNavigator(this.primaryField));
        this.secondaryField.addKeyListener(new ArrowKeyNavigator(this.secondaryField));
        this.secondaryField.getRightEdge().addListener(new UpRemovalForwarderOne(this));
        this.secondaryField.getLeftEdge().addListener(new UpForwarderTwo(this));
        this.primaryField.addListener(new RangeForwarder(this));
        this.primaryField.getLeftEdge().addListener(new UpForwarderOne(this));
        if (this.listener != null) {
            this.listener.addEntry(new UpRemovalForwarderTwo(this));
        }
        if (this.owner != null) {
            this.owner.addListener(new UpForwarderThree(this));
        }
        // The range is cleared before the left edge, the same order reset uses.
        this.updateRange(Interval.EMPTY);
        this.updateLeftEdge(Interval.EMPTY);
    }

    /**
     * Sets the same clamped interval on both fields' left edges, then notifies the owner.
     */
    final void updateLeftEdge(Interval interval) {
        interval = this.clamp(interval);
        this.secondaryField.getLeftEdge().setInterval(interval);
        this.primaryField.getLeftEdge().setInterval(interval);
        this.notifyOwner(interval);
    }

    final void updateRange(Interval interval) {
        interval = this.clamp(interval);
        this.primaryField.setRange(interval);
        if (this.listener != null) {
            // Scroll panel fallback: a non-empty range is shown as is. An empty range selects
            // nothing when the window's start index equals its size(), and otherwise selects the
            // whole window from start index to size().
            if (interval.isNonEmpty()) {
                this.listener.setSelection(interval);
            } else if (this.keyFieldSize.getStartIndex() == this.keyFieldSize.size()) {
                this.listener.setSelection(Interval.EMPTY);
            } else {
                this.listener.setSelection(new Interval(this.keyFieldSize.getStartIndex(), this.keyFieldSize.size()));
            }
        }
        // The secondary field's right edge mirrors the primary range.
        this.secondaryField.getRightEdge().setInterval(interval);
        // A non-empty left edge takes precedence: the owner hears about a range change only while
        // the primary left edge is empty.
        if (!this.primaryField.getLeftEdge().getInterval().isNonEmpty()) {
            this.notifyOwner(interval);
        }
    }

    /**
     * Restricts to the secondary field's current row bounds, read on each call, between its start
     * index and size().
     */
    private Interval clamp(Interval interval) {
        return interval.restrictTo(this.secondaryField.getRowBounds().getStartIndex(), this.secondaryField.getRowBounds().size());
    }

    private void notifyOwner(Interval interval) {
        if (this.owner == null) {
            return;
        }
        // The fallback order is the given interval, then the primary field's range, then the whole
        // row window, so the owner always receives an interval.
        if (interval.isNonEmpty()) {
            this.owner.dispatchEvent(interval);
            return;
        }
        if (this.primaryField.getRange().isNonEmpty()) {
            this.owner.dispatchEvent(this.primaryField.getRange());
            return;
        }
        this.owner.dispatchEvent(new Interval(this.keyFieldSize.getStartIndex(), this.keyFieldSize.size()));
    }

    public final ViewComponent getPrimaryField() {
        return this.primaryField;
    }

    public final ViewComponent getSecondaryField() {
        return this.secondaryField;
    }

    public final TabbedView getOwner() {
        return this.owner;
    }

    public final ScrollButtonPanel getListener() {
        return this.listener;
    }

    /**
     * Clears the range first and then the left edge, so the owner ends up notified from
     * updateLeftEdge.
     */
    public final void reset() {
        this.updateRange(Interval.EMPTY);
        this.updateLeftEdge(Interval.EMPTY);
    }
}
