/*
 * Draws connection cells onto a GridPainter for a set of channels, using a publisher of a
 * channel-to-enabled map and a publisher of one active flag. The route step runs when setResolver
 * is called: it clears the grid, sorts the channels, and splits those the resolver can place into
 * port channels and others. It then marks each enabled channel's cell, draws vertical runs within
 * each group, and links the two groups' first enabled columns with a horizontal run. Without a
 * resolver or a value from either publisher, the grid is left empty. Listener handling and
 * readiness go through one FlagPublisher built over both publishers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SlotRouter implements portal.publishers.Dependency
{
    public SlotRouter(final GridPainter grid, final portal.publishers.Publisher enabledPublisher, final portal.publishers.Publisher activePublisher) {
        this.grid = grid;
        this.enabledPublisher = enabledPublisher;
        this.activePublisher = activePublisher;
        this.aggregate = new portal.publishers.FlagPublisher(new portal.publishers.Dependency[] { this.enabledPublisher, this.activePublisher }, new CompletionCallback(this));
    }

    /**
     * Setting the resolver routes again at once, so the grid always matches the current resolver;
     * passing null leaves the grid cleared.
     */
    public final void setResolver(final ChannelGridPlacer resolver) {
        this.resolver = resolver;
        this.route();
    }

    /**
     * Clearing comes first, so every early return below leaves an empty grid.
     */
    final void route() {
        this.grid.clear();
        if (this.resolver == null || !this.enabledPublisher.hasValue() || !this.activePublisher.hasValue()) {
            return;
        }
        final List otherNodes = new ArrayList();
        final List flaggedNodes = new ArrayList();
        // Only channels present as keys in the enabled map are routed, sorted by
        // ChannelContextComparator so each group is processed in a fixed order.
        final List sortedNodes = new ArrayList(((Map)this.enabledPublisher.getValue()).keySet());
        Collections.sort(sortedNodes, new ChannelContextComparator(this));
        final Iterator iterator = sortedNodes.iterator();
        while (iterator.hasNext()) {
            final PortalChannel node = (PortalChannel)iterator.next();
            final GridPoint resolve = this.resolver.resolve(node);
            // Channels the resolver cannot place are dropped here, so the helpers below can
            // resolve any listed channel without a null check.
            if (resolve != null) {
                if (node.getContext().isPort()) {
                    flaggedNodes.add(node);
                }
                else {
                    otherNodes.add(node);
                }
            }
        }
        // When the active flag is false the grid stays empty, even though the grouping has been
        // done.
        if (!(boolean)this.activePublisher.getValue()) {
            return;
        }
        this.placeGroup(flaggedNodes);
        this.placeGroup(otherNodes);
        // Vertical runs in port channels are shifted one column right, and those in other channels
        // one column left, when they must skip a disabled channel.
        this.shiftGroup(flaggedNodes, 1);
        this.shiftGroup(otherNodes, -1);
        this.connectGroups(flaggedNodes, otherNodes);
    }

    /**
     * If either group has no enabled, placeable channel, nothing is linked. Otherwise the first
     * pass fills the columns strictly between the two anchor columns on every row where both
     * anchors have a cell. Anchors a=2 and b=6 fill columns 3 to 5.
     */
    private void connectGroups(final List flaggedNodes, final List otherNodes) {
        boolean connected = false;
        final int firstEnabledIndex = this.firstEnabledIndex(flaggedNodes);
        final int firstEnabledIndex2 = this.firstEnabledIndex(otherNodes);
        if (firstEnabledIndex == -1 || firstEnabledIndex2 == -1) {
            return;
        }
        for (int row = 0; row < this.grid.getRowCount(); ++row) {
            if (this.hasCellAt(firstEnabledIndex, row, 1) && this.hasCellAt(firstEnabledIndex2, row, -1)) {
                // With adjacent anchors such as a=2 and b=3, this loop is empty, connected stays
                // false and the fallback below runs.
                for (int column = firstEnabledIndex + 1; column < firstEnabledIndex2; ++column) {
                    this.grid.setCell(column, row);
                    connected = true;
                }
            }
        }
        if (connected) {
            return;
        }
        // No shared row: join the closest pair of rows through a vertical run
        int fromRow = -1;
        int toRow = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int from = 0; from < this.grid.getRowCount(); ++from) {
            if (this.hasCellAt(firstEnabledIndex, from, 1)) {
                for (int to = 0; to < this.grid.getRowCount(); ++to) {
                    if (this.hasCellAt(firstEnabledIndex2, to, -1)) {
                        final int abs = Math.abs(from - to);
                        // Strict less-than keeps the first pair found at the smallest distance, so
                        // ties favor lower from rows, then lower to rows.
                        if (abs < bestDistance) {
                            bestDistance = abs;
                            fromRow = from;
                            toRow = to;
                        }
                    }
                }
            }
        }
        if (fromRow == -1 || toRow == -1) {
            return;
        }
        // The path enters at column a+1 on fromRow. It goes vertically to just before toRow, then
        // across toRow to column b-1. With a=2, b=6, fromRow 1 and toRow 4, cells (3,1), (3,2),
        // (3,3) and (3..5,4) are set.
        this.grid.setCell(firstEnabledIndex + 1, fromRow);
        // This yields +1 or -1, or 0 when fromRow equals toRow, in which case no vertical run is
        // drawn.
        final int step = Integer.signum(toRow - fromRow);
        int row = fromRow;
        while (row != toRow) {
            this.grid.setCell(firstEnabledIndex + 1, row);
            row += step;
        }
        for (int column = firstEnabledIndex + 1; column < firstEnabledIndex2; ++column) {
            this.grid.setCell(column, toRow);
        }
    }

    /**
     * Returns the column of the first enabled, placeable channel in list order, or -1 if there is
     * none.
     */
    private int firstEnabledIndex(final List list) {
        for (final PortalChannel node : (List<PortalChannel>)list) {
            final GridPoint resolve = this.resolver.resolve(node);
            if (resolve == null) {
                continue;
            }
            if (!(boolean)((Map)this.enabledPublisher.getValue()).get(node)) {
                continue;
            }
            return resolve.x;
        }
        return -1;
    }

    /**
     * A group edge counts as present on a row if either its anchor column or the column next to it
     * (by offset) is set, matching the shifted runs drawn by shiftGroup.
     */
    private boolean hasCellAt(final int column, final int row, final int offset) {
        return this.grid.isCellSet(column, row) || this.grid.isCellSet(column + offset, row);
    }

    /**
     * Marks the resolved cell of each enabled channel; disabled channels leave no cell.
     */
    private void placeGroup(final List list) {
        for (final PortalChannel node : (List<PortalChannel>)list) {
            if (!(boolean)((Map)this.enabledPublisher.getValue()).get(node)) {
                continue;
            }
            final GridPoint point = this.resolver.resolve(node);
            this.grid.setCell(point.x, point.y);
        }
    }

    /**
     * For each pair of successive enabled channels, draws cells from the earlier one's row down to
     * the later one's row, in the later one's column. The run moves by offset when a disabled
     * channel lies between them. Example with offset 1: A at (2,0) enabled, B disabled, C at (2,3)
     * enabled gives cells (3,0) to (3,3). A run is drawn only when the earlier row is not below
     * the later one.
     */
    private void shiftGroup(final List list, final int offset) {
        PortalChannel previousEnabled = null;
        PortalChannel previous = null;
        for (final PortalChannel node : (List<PortalChannel>)list) {
            if ((boolean)((Map)this.enabledPublisher.getValue()).get(node)) {
                if (previousEnabled != null) {
                    final int correction = (previous == previousEnabled) ? 0 : offset;
                    final GridPoint start = this.resolver.resolve(previousEnabled);
                    final GridPoint end = this.resolver.resolve(node);
                    for (int i = start.y; i <= end.y; ++i) {
                        this.grid.setCell(end.x + correction, i);
                    }
                }
                previousEnabled = node;
            }
            previous = node;
        }
    }

    /**
     * Listener and readiness calls are delegated to the aggregate built over both publishers.
     */
    public final void addListener(final Notifiable callback) {
        this.aggregate.addListener(callback);
    }

    public final void removeListener(final Notifiable callback) {
        this.aggregate.removeListener(callback);
    }

    public final boolean isReady() {
        return this.aggregate.isReady();
    }

    /**
     * True only when both publishers have values, the channel's map entry is true and the active
     * flag is true.
     */
    public final boolean isEnabled(final PortalChannel node) {
        return this.enabledPublisher.hasValue() && this.activePublisher.hasValue() && (boolean)((Map)this.enabledPublisher.getValue()).get(node) && (boolean)this.activePublisher.getValue();
    }

    public final GridPainter getGrid() {
        return this.grid;
    }

    private final GridPainter grid;
    private final portal.publishers.Publisher enabledPublisher;
    private final portal.publishers.Publisher activePublisher;
    final portal.publishers.FlagPublisher aggregate;
    private ChannelGridPlacer resolver;
}
