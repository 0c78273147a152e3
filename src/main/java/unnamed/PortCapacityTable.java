/*
 * Widget that wraps a FilterableTable whose columns are set up once in the constructor. The
 * summary column is added only in single-context mode. bind later supplies a fresh data source
 * built from the given scope, and getComponent exposes the table's Swing component.
 */
package unnamed;

import javax.swing.JComponent;

import portal.publishers.Constant;
import portal.publishers.ColumnTable;
import portal.ui.widgets.Widget;

public final class PortCapacityTable
    implements Widget
{
    private final FilterableTable table;

    public PortCapacityTable(boolean isMultiContext)
    {
        this.table = new FilterableTable();
        // Several columns go through configureColumn for their sort setup; the second, fifth and
        // sixth columns use the three-argument addColumn with width 75 and an empty-string value.
        table.addColumn(configureColumn(new PublisherColumn(AttributeKeys.firstColumnKey.resolve(false, new String[0]), ColumnDefinitions.FIRST, false)));
        table.addColumn(
            new PublisherColumn(AttributeKeys.secondColumnKey.resolve(false, new String[0]), 
                ColumnDefinitions.SECOND, false), 
            75, 
            Constant.EMPTY_STRING);
        // Single-context tables get seven columns; multi-context tables get six, without the
        // summary column.
        if (!isMultiContext)
        {
            table.addColumn(configureColumn(new ChoiceField(AttributeKeys.summaryColumnKey.resolve(false, new String[0]), ColumnDefinitions.SUMMARY)));
        }
        table.addColumn(configureColumn(new ChoiceField(AttributeKeys.thirdColumnKey.resolve(false, new String[0]), ColumnDefinitions.THIRD)));
        table.addColumn(
            new PublisherColumn(AttributeKeys.fourthColumnKey.resolve(false, new String[0]),
                ColumnDefinitions.SEARCH,
                new AnyTextValidator()));
        // This editable column takes values from 0 to 1000000.
        table.addColumn( 
            new EditableColumn(AttributeKeys.fifthColumnKey.resolve(false, new String[0]),
                ColumnDefinitions.FOURTH,
                0, 1000000),
            75,
            Constant.EMPTY_STRING);
        // This column takes values from 0 to 0xff (255).
        table.addColumn(
            new EditableColumn(AttributeKeys.sixthColumnKey.resolve(false, new String[0]),
                ColumnDefinitions.FIFTH,
                0, 0xff, ColumnDefinitions.rendererFor(false)),
            75,
            Constant.EMPTY_STRING);
        // The row count publisher is a constant 6.
        table.setRowCountPublisher(new Constant(6));
        table.setOnRemove(new PortCapApplicability(this));
        table.setTerminateEditOnFocusLost();
    }

    private static TableColumnSpec configureColumn(TableColumnSpec column)
    {
        // withSortOrder(0, false) is applied, and the same column is returned so the call can be
        // nested inline.
        column.withSortOrder(0, false);
        return column;
    }

    public final void bind(Scope context)
    {
        // Each bind builds a new ColumnTable from the scope and replaces the table's data source.
        ColumnTable source = ColumnDefinitions.createTable(context);
        table.setDataSource(source);
    }

    public final JComponent getComponent()
    {
        return table.getComponent();
    }
}
