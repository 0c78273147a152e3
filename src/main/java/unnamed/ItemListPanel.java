package unnamed;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A tab that lists the rows (samples) of the selected interval, one line per row.
 */
public final class ItemListPanel implements ItemPanel {

    private final RowWindow source;
    private final DefaultListModel rows = new DefaultListModel();
    private final JList list = new JList(rows);

    public ItemListPanel(RowWindow source) {
        this.source = source;
    }

    /** Lists the rows of the interval that the source holds. */
    public final void refresh(Interval interval) {
        rows.clear();
        int start = Math.max(interval.getStart(), source.getStartIndex());
        int end = Math.min(interval.getEnd(), source.getEndIndex());
        for (int i = start; i < end; i++) {
            rows.addElement(String.valueOf(source.getElement(i)));
        }
    }

    public final JComponent getPanel() {
        return list;
    }
}
