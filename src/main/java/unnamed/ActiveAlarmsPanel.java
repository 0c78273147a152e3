/*
 * Builds a display-only Swing table of active alarms and puts it in the centre of a BorderLayout
 * panel. Rows come from AllActiveAlarmsModel, filtered through AlarmDefinitionFilter and wrapped
 * by AlarmRowSource and a TableAdapter. A MappingPublisher derives the definition and name columns
 * from the model's state column. UnitIdColumnSet then adds a unit-id column keyed by the context
 * column, and the resulting MappedPublisher feeds both the table and the action dispatcher. All
 * wiring happens once, in the constructor.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Table showing active alarms.
 *
 * @see AllActiveAlarmsModel
 */
public final class ActiveAlarmsPanel implements PanelProvider
{
    /**
     * Scope handed to the alarm model and the unit-id column set.
     */
    private final Scope context;
    /**
     * Created once; getPanel returns this same instance on every call.
     */
    private JPanel layout = new JPanel(new BorderLayout());

    public ActiveAlarmsPanel(final Scope scope)
    {
        this.context = scope;

        final AllActiveAlarmsModel model = new AllActiveAlarmsModel(context);

        // Setup the managed row set:
        final AlarmDefinitionFilter filteringSource = new AlarmDefinitionFilter(this);
        final portal.publishers.TableAdapter rowSource = new portal.publishers.TableAdapter(
            new AlarmRowSource(portal.publishers.PublisherUtils.filter(model, filteringSource)));

        // Map the definition and name columns from the rows.
        final portal.publishers.MappingPublisher mapping = new portal.publishers.MappingPublisher(rowSource);
        // The definition column is computed per row from the model's state column by
        // AlarmDefinitionMapper.
        mapping.addMapping(AlarmColumns.definitionColumn, AllActiveAlarmsModel.stateColumn,
            new AlarmDefinitionMapper(this));
        mapping.addBinding(AlarmColumns.nameColumn, new portal.publishers.MappedValue(
            AllActiveAlarmsModel.stateColumn, new AlarmNameMapper(this)));

        // Setup the column set:
        final portal.publishers.MappedPublisher columns =
            new portal.publishers.MappedPublisher(new UnitIdColumnSet(scope,
                AlarmColumns.createPublisher(rowSource, mapping),
                AllActiveAlarmsModel.contextColumn));

        // Setup the Action:
        final AlarmRowActionDispatcher action =
            new AlarmRowActionDispatcher(this, columns);

        // Set up the table:
        final FilterableTable table = new FilterableTable(null, true, -1);
        // The unit-id column reads UnitIdColumnSet's placeholder column and gets a width of 10.
        final PublisherColumn idColumn =
            new PublisherColumn(AttributeKeys.unitIdColumnTitle.getText(false), UnitIdColumnSet.placeholderColumn, false);
        idColumn.setWidth(10, false);
        table.addColumn(idColumn);
        table.addColumn(new PublisherColumn(AttributeKeys.nameColumnTitle.getText(false), AlarmColumns.nameColumn, false));
        // Cells of the action column show the row's actionKey value as a link, and clicks go to
        // the dispatcher, which was built over the same columns publisher the table uses.
        table.addColumn(new HyperlinkColumn(AttributeKeys.actionColumnTitle.getText(false),
            AllActiveAlarmsModel.actionKey, action));

        // Set the table parameters.
        table.getComponent().setPreferredSize(new Dimension(10, 70));
        // Rows cannot be selected and the table does not take keyboard focus.
        table.getTable().setRowSelectionAllowed(false);
        table.getTable().setFocusable(false);

        // Bind the table changes.
        table.setSource(columns);

        // Add the TABLE:
        layout.add(table.getComponent(), BorderLayout.CENTER);
    }

    public final JPanel getPanel()
    {
        return layout;
    }
}
