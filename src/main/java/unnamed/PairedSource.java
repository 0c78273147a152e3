package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two result pages shown as one source under one title: the items of the first page, then those
 * of the second.
 */
public final class PairedSource implements ReportSource {
    private final String label;
    private final String key;
    private final PageSpec first;
    private final PageSpec second;

    public PairedSource(String label, String key, PageSpec first, PageSpec second) {
        this.label = label;
        this.key = key;
        this.first = first;
        this.second = second;
    }

    public final Controllable[] getControls(ResultViewManager views) {
        List items = new ArrayList(Arrays.asList(first.createItems(views)));
        items.addAll(Arrays.asList(second.createItems(views)));
        return (Controllable[]) items.toArray(new Controllable[items.size()]);
    }

    public final String getTableModel() {
        return label;
    }

    /** The higher priority of the two pages. */
    public final int getOptions() {
        return Math.max(first.getPriority(), second.getPriority());
    }

    /** A button bar (to start the pages) when either page can be started. */
    public final boolean hasButtonBar() {
        return first.isStartable() || second.isStartable();
    }

    public final String getStyleKey() {
        return key;
    }
}
