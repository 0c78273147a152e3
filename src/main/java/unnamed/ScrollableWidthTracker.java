/*
 * A table that stretches to its viewport's width only while the owner's scroll pane is wider than
 * the owner's table's preferred width. When the two widths are equal or the pane is narrower, it
 * keeps its preferred width and scrolls horizontally.
 */
package unnamed;

final class ScrollableWidthTracker extends EditableTable {

    private FilterableTable owner;

    ScrollableWidthTracker(FilterableTable parent) {
        super();
        owner = parent;
    }

    public final boolean getScrollableTracksViewportWidth() {
        boolean trackWidth;
        int scrollPaneWidth = owner.scrollPane.getSize().width;
        int prefWidth = owner.table.getPreferredSize().width;
        if (scrollPaneWidth > prefWidth) {
            trackWidth = true;
        } else {
            trackWidth = false;
        }
        return trackWidth;
    }
}
