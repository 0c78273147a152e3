/*
 * Shows a read-only grid with a leading label column followed by one column per queue level, from
 * 7 down to 0. Each level column's renderer-editor is tied to the given attribute and to its level
 * as a Decimal. bindValue feeds the grid from a table whose instance column is mapped through
 * IntegerValueMapper into the leading column.
 */
package portal.config.ethernet.qos;

import java.awt.Dimension;

import javax.swing.JComponent;

import portal.publishers.Attribute;
import portal.publishers.ColumnBinding;
import portal.publishers.ColumnTable;
import portal.publishers.MappedPublisher;
import portal.publishers.LocalKey;
import portal.ui.widgets.BoundWidget;

import unnamed.AttributeKeys;
import unnamed.Decimal;
import unnamed.EditableColumn;
import unnamed.FilterableTable;
import unnamed.MultilineHeaderRenderer;
import unnamed.ObjectCellRendererEditor;
import unnamed.QueryOptions;

public final class QueuePriorityPanel implements BoundWidget {
    /**
     * Key of the leading column; bindValue fills it from the source's instance column.
     */
    private static final Attribute emptyLevel = new LocalKey(false);
    private final FilterableTable grid = new FilterableTable((String) null,
            QueryOptions.readOnlyOptions().withOffset(10));

    public QueuePriorityPanel(Attribute attribute) {
        this.grid.addColumn(new EditableColumn(AttributeKeys.headerLabel.resolve(false, new String[0]), emptyLevel));
        this.grid.getComponent().setPreferredSize(new Dimension(100,
                100));

        // One column per queue, highest first
        for (int level = 7; level >= 0; level--) {
            String label = "Q" + level;
            // Only the end columns get a second header line: level 7 reads Q7 over High and level
            // 0 reads Q0 over Low, while the others are just Qn.
            if (level == 0) {
                label = label + "\nLow";
            } else if (level == 7) {
                label = label + "\nHigh";
            }
            this.grid.addColumn(new ObjectCellRendererEditor(label, new Decimal(level), attribute));
        }

        MultilineHeaderRenderer.install(this.grid.getTable());
    }

    public final void bindValue(ColumnTable source) {
        MappedPublisher view = new MappedPublisher(source);
        // The view takes every other column from the source unchanged and adds only the leading
        // column's binding.
        view.bind(emptyLevel, new ColumnBinding(ColumnTable.INSTANCE_COLUMN,
                new IntegerValueMapper(this)));
        this.grid.setDataSource(view);
    }

    public final JComponent getComponent() {
        return this.grid.getComponent();
    }
}
