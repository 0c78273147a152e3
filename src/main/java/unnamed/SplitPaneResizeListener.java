package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

/**
 * Keeps the divider of a split pane in the middle when its panel is resized.
 */
final class SplitPaneResizeListener extends ComponentAdapter {

    private final MainPanel owner;
    private final JSplitPane splitPane;

    SplitPaneResizeListener(MainPanel owner, JSplitPane splitPane) {
        this.owner = owner;
        this.splitPane = splitPane;
    }

    public final void componentResized(ComponentEvent event) {
        splitPane.setDividerLocation(0.5);
    }
}
