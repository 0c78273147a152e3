/*
 * Read-only table that shows one column per queue and one row per row of a bound table, in reverse
 * order. The constructor adds a queue-label column and the per-queue columns; bindValue supplies
 * the labels and sets the data source.
 */
package portal.config.ethernet.qos;

import java.awt.Dimension;

import javax.swing.JComponent;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ColumnBinding;
import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnTable;
import portal.ui.widgets.BoundWidget;

import unnamed.QueryOptions;
import unnamed.FilterableTable;
import unnamed.ReversedTableSource;
import unnamed.ObjectCellRendererEditor;
import unnamed.MultilineHeaderRenderer;
import unnamed.AttributeKeys;
import unnamed.PublisherColumn;
import unnamed.Decimal;

public final class WeightTablePanel implements BoundWidget {
    private static final Attribute defaultKey = new BooleanAttribute(false);
    private final FilterableTable table = new FilterableTable(null, QueryOptions.readOnlyOptions().withOffset(10));
    
    public WeightTablePanel(final Attribute valueAttribute) {
        table.addColumn(new PublisherColumn(AttributeKeys.WEIGHT_TABLE_QUEUE_HEADER.format(false, new String[0]), defaultKey));
        table.getComponent().setPreferredSize(new Dimension(100, 100));
        for (int i = 0; i < PolicerSettings.NUM_QUEUES; ++i) {
            // Column i, headed by its index, is bound to valueAttribute with the value Decimal(i).
            table.addColumn(new ObjectCellRendererEditor(Integer.toString(i), new Decimal(i), valueAttribute));
        }
        MultilineHeaderRenderer.install(table.getTable());
    }
    
    @Override
    public final void bindValue(final ColumnTable value) {
        final ColumnPublisher other = new ColumnPublisher(value);
        // Labels are computed from the instance column through QueueLabelFunction, so an instance
        // with first component 2 is shown as "Q2".
        other.setColumn(defaultKey, new ColumnBinding(ColumnTable.INSTANCE_COLUMN, new QueueLabelFunction(this)));
        // The publisher is wrapped with ReversedTableSource, so the last row of the bound table is
        // shown first.
        table.setDataSource(ReversedTableSource.wrap(other));
    }
    
    @Override
    public final JComponent getComponent() {
        return table.getComponent();
    }
}
