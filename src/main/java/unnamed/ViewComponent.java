package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Timer;

import portal.ui.widgets.ComponentBinder;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.LinearScale;

/**
 * Panel that shows tracks over a shared linear scale, with optional drag selection and panning, a
 * cursor line and an overlay that is hidden while the cursor moves.
 */
public final class ViewComponent extends ToggleablePanel
{
    final SegmentedBar       view;
    final LinearScale       range;
    final List               tracks;
    private final List       listeners;
    final Timer              scrollTimer;
    private boolean          active;
    private OverlayPanel header;
    boolean                  syncPending;
    final RowWindow        bounds;
    private PublisherBuilder settings;
    private JComponent       topComponent;
    private ComponentBinder  zoomControl;
    private int              lastOffset;
    private RangeMouseHandler dragHandler;
    private Point            lastPoint;

    /**
     * Mouse handlers are added to the bar only when the settings enable them; the gesture watcher
     * is always added. The tracks list is new and empty here, so the loop adds nothing.
     */
    public ViewComponent(final RowWindow bounds, final PublisherBuilder settings) {
        range = new LinearScale();
        tracks = new ArrayList();
        listeners = new ArrayList();
        scrollTimer = new Timer(500, new OverlayTimerListener(this));
        header = new OverlayPanel();
        zoomControl = new ComponentBinder();
        lastOffset = 0;
        this.bounds = bounds;
        this.settings = settings;
        this.view = new SegmentedBar(settings, this.range, this.tracks);
        for (int i = 0; i < this.tracks.size(); ++i) {
            this.addTrack((StackPanel)this.tracks.get(i));
        }
        if (this.settings.isVisible()) {
            this.dragHandler = new RangeMouseHandler(this.range, this);
            this.view.addMouseListener(this.dragHandler);
            this.view.addMouseMotionListener(this.dragHandler);
            this.updateTooltips(false);
        }
        if (this.settings.isRequired()) {
            final ViewDragHandler panHandler = new ViewDragHandler(this.range, this, new ViewPanZoomNotifier(this));
            this.view.addMouseListener(panHandler);
            this.view.addMouseMotionListener(panHandler);
            this.view.addMouseWheelListener(panHandler);
        }
        final MouseTargetAdapter multiWatcher = new MouseTargetAdapter(new GestureCallback(this));
        this.view.addMouseListener(multiWatcher);
        this.view.addMouseMotionListener(multiWatcher);
        this.view.addMouseWheelListener(multiWatcher);
        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        this.add(this.header, "West");
        this.add(this.view, "Center");
        this.zoomControl.attach(this.bounds, this, new TimelineRangeUpdater(this));
        this.setFocusable(true);
    }
    
    /**
     * Points the drag handler at the right edge when select is true and at the left edge
     * otherwise. Does nothing when dragging was not enabled in the constructor.
     */
    public final void updateTooltips(final boolean select) {
        if (this.dragHandler == null) {
            return;
        }
        if (select) {
            this.dragHandler.setModel(new SelectionController(this, this.view.getRightEdge()));
        }
        else {
            this.dragHandler.setModel(new SelectionController(this, this.view.getLeftEdge()));
        }
        if (this.settings.isDisabled() && this.settings.isVisible() && !select) {
            this.view.setToolTipText(AttributeKeys.selectionTooltip.text(false, new String[0]));
        }
    }
    
    public final void addMouseListener(final MouseListener listener) {
        this.view.addMouseListener(listener);
    }
    
    /**
     * The track's grid row is the track count before it is added, so tracks stack from top to
     * bottom in the order they are added.
     */
    public final void addTrack(final StackPanel track) {
        track.applyContext(this.bounds);
        track.applyStyle(this.range);
        this.view.add(track.getPanel(), GridBagBuilder.newConstraints(0, this.tracks.size(), 1, 1, 1.0, track.getSpacing(), GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, GridBagBuilder.NO_INSETS));
        this.tracks.add(track);
    }
    
    public final RowWindow getRowBounds() {
        return this.bounds;
    }
    
    public final void setHeaderModel(final VerticalLabel view) {
        this.header.addRenderer(view);
    }
    
    /**
     * The cursor index is the floor value under the last mouse x, or NO_CURSOR once the point has
     * been cleared.
     */
    private int getCursorIndex() {
        if (this.lastPoint == null) {
            return SegmentedBar.NO_CURSOR;
        }
        return this.range.pixelToFloorValue(this.lastPoint.x);
    }
    
    /**
     * While the panel is inactive, cursor and highlight keep their old values.
     */
    private void updateView(final int viewIndex) {
        if (!this.active) {
            return;
        }
        this.view.setCursor(viewIndex);
        this.view.setHighlight(viewIndex);
    }
    
    /**
     * Repaints and restarts the overlay timer only when the cursor index changes, so moving within
     * one value does nothing.
     */
    final void moveCursor(final Point point) {
        this.lastPoint = point;
        final int index = this.getCursorIndex();
        if (index != this.view.getCursorPosition()) {
            this.updateView(index);
            this.restartScroll();
        }
    }
    
    final int getRangeLength() {
        return this.range.getPadding();
    }
    
    public final void addListener(final RangeForwarder listener) {
        this.listeners.add(listener);
    }
    
    public final Range getLeftEdge() {
        return this.view.getLeftEdge();
    }
    
    public final Range getRightEdge() {
        return this.view.getRightEdge();
    }
    
    /**
     * Pixel offset of xValue from the scale minimum, negative when xValue lies right of it. Each
     * product is rounded on its own, e.g. scale 2.5, min 0, x 3 gives 0 - 8 = -8.
     */
    private int toPixels(final int xValue) {
        return Math.round(this.range.getScale() * this.range.getMin()) - Math.round(this.range.getScale() * xValue);
    }
    
    public final void setRangeIndex(final int rangeIndex) {
        if (rangeIndex == this.range.getMinSpan()) {
            return;
        }
        this.range.setMinSpan(rangeIndex);
        this.repaint();
    }
    
    /**
     * If the overlay is showing, it is hidden and the first delay drops to 100 ms so it comes back
     * quickly; hideOverlay sets the delay back to 500 ms.
     */
    final void restartScroll() {
        if (!this.active) {
            return;
        }
        if (this.view.isOverlayVisible()) {
            this.view.setOverlayVisible(false);
            this.scrollTimer.setInitialDelay(100);
        }
        this.scrollTimer.restart();
    }
    
    /**
     * The timer is stopped when the panel is hidden so the overlay is not shown while it is
     * invisible.
     */
    public final void setVisible(final boolean newVis) {
        super.setVisible(newVis);
        if (!newVis) {
            this.scrollTimer.stop();
        }
    }
    
    /**
     * An empty target range means the full data range. The call returns early only when the range
     * is unchanged and the data size is the same as at the last call.
     */
    public final void setRange(final Interval targetRange) {
        this.requestFocusInWindow();
        final int dbSize = this.bounds.size() - this.bounds.getStartIndex();
        final boolean rangeUnchanged = targetRange.equals(this.range.getRange()) || (!targetRange.isNonEmpty() && this.getFullRange().equals(this.range.getRange()));
        if (rangeUnchanged && dbSize == this.lastOffset) {
            return;
        }
        final int width = this.range.getRange().length();
        // The view is reset when the width changes, when the data shrank, or when the target no
        // longer overlaps the left edge.
        if (width != targetRange.length() || dbSize < this.lastOffset) {
            this.view.reset();
        }
        if (!targetRange.intersect(this.view.getLeftEdge().getInterval()).isNonEmpty()) {
            this.view.reset();
        }
        final int startPixel = this.toPixels(targetRange.getStart());
        final int intervalEnd = this.toPixels(targetRange.getEnd());
        final int viewHalfScale = Math.round(this.range.getScale() / 2.0f);
        // Values past the previous data size widen the shift by their scaled pixel width plus half
        // a scale step and one pixel, added in the direction of the shift.
        final int pixel = dbSize - this.lastOffset;
        final int margin = Math.max(0, pixel);
        final int endPixel = (intervalEnd > 0) ? (intervalEnd + viewHalfScale + 1 + (int)Math.ceil(margin * this.range.getScale())) : (intervalEnd - viewHalfScale - 1 - (int)Math.ceil(margin * this.range.getScale()));
        // The data size is recorded before the scale changes so the next call can compare against
        // it.
        this.lastOffset = dbSize;
        if (targetRange.isNonEmpty()) {
            this.range.setRange(targetRange);
        }
        else {
            this.range.setRange(this.getFullRange());
        }
        this.view.shift(startPixel, endPixel);
        if (this.syncPending) {
            this.syncPending = false;
            this.view.getLeftEdge().setInterval(this.getFullRange());
        }
        this.updateView(this.getCursorIndex());
        // Listeners get the target as passed in, which may be empty, not the range the scale was
        // set to.
        for (final RangeForwarder listener : (List<RangeForwarder>)this.listeners) {
            final Interval range = targetRange;
            listener.forwardEvent(range);
        }
    }
    
    final Interval getFullRange() {
        return new Interval(this.bounds.getStartIndex(), this.bounds.size());
    }
    
    public final Interval getRange() {
        return this.range.getRange();
    }
    
    public final void setContentVisible(final boolean visible) {
        this.view.setVisible(visible);
        this.header.setVisible(visible);
    }
    
    public final void setTopComponent(final JComponent newComponent) {
        if (this.topComponent != null) {
            this.remove(this.topComponent);
        }
        this.topComponent = newComponent;
        if (this.topComponent != null) {
            this.add(this.topComponent, "North");
        }
        this.validate();
    }
    
    public final void setActive(final boolean value) {
        this.active = value;
    }
    
    final void showOverlay() {
        this.view.setOverlayVisible(true);
    }
    
    /**
     * When the scale maximum is the last padded index, the view is reset before the padding
     * changes.
     */
    final void updatePadding(final int padding) {
        if (padding != this.range.getPadding()) {
            if (this.range.getMax() == this.range.getPadding() - 1) {
                this.view.reset();
                this.repaint();
            }
            this.range.setPadding(padding);
        }
    }
    
    final void refreshTracks() {
        for (final StackPanel track : (List<StackPanel>)this.tracks) {
            track.measure();
        }
    }
    
    final void clearCursor() {
        this.moveCursor((Point)null);
    }
    
    final void hideOverlay() {
        this.view.setOverlayVisible(false);
        this.scrollTimer.stop();
        this.scrollTimer.setInitialDelay(500);
    }
    
    // Shifts the visible range by delta while keeping its length and staying inside the data.
    final void pan(final int delta) {
        final Interval current = this.range.getRange();
        final int length = current.length();
        // The start is clamped to [0, length of data - range length]. For example, with data
        // length 100, range length 20 and start 90 after the shift, the start becomes 80.
        final int start = Math.max(0, Math.min(current.getStart() + delta, this.getRangeLength() - length));
        this.setRange(new Interval(start, start + length));
    }
    
    // Zooms around the value under the given pixel, clamped to the data; ranges shorter than 5 are ignored.
    final void zoom(final int x, final float factor) {
        Interval zoomed = CircuitStatus.scaleBounds(this.range.getRange(), this.range.pixelToFloorValue(x), factor);
        // Clamps in this order: first the length to the padding, then the start to 0, then the end
        // to the padding.
        if (zoomed.length() > this.range.getPadding()) {
            zoomed = new Interval(0, this.range.getPadding());
        }
        if (zoomed.getStart() < 0) {
            zoomed = new Interval(0, zoomed.getEnd());
        }
        if (zoomed.getEnd() > this.range.getPadding()) {
            zoomed = new Interval(zoomed.getStart(), this.range.getPadding());
        }
        if (zoomed.length() >= 5) {
            this.setRange(zoomed);
        }
    }
}
