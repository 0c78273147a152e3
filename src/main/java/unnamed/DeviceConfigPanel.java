/*
 * Builds a grid of priority settings: a mode combo on top, then three value tables and a filter
 * table side by side. A shared summaryState, from CommonValueOperation over the filtered rows'
 * PARENT column and the VALUE parameter, backs the combo. bindPanel converts summaryState for each
 * section through ObjectDefFilter, using that section's EthernetPortPriority list. Fields must be
 * set in order (publisher, then filterSource, then summaryState) because each is read by the next,
 * and bindPanel reads summaryState.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Attribute;
import portal.publishers.ColumnAccessor;
import portal.publishers.ColumnBinding;
import portal.publishers.ColumnTable;
import portal.publishers.CompositeTable;
import portal.publishers.Converter;
import portal.publishers.ConvertedPublisher;
import portal.publishers.IndexPublisher;
import portal.publishers.IndexedList;
import portal.publishers.OperationPublisher;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.PublisherModel;
import portal.publishers.TableFilters;
import portal.publishers.NamedAttribute;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.EthernetInternalPriority;
import syviza.definition.EthernetPortPriority;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

public final class DeviceConfigPanel implements PanelProvider {

    /**
     * The extra column that every table model binds to the instance column; it is also shown in
     * each table's first column.
     */
    private static final Attribute hiddenFilter;
    private static final Attribute defaultAction;
    /**
     * Holds all the sections; bindPanel passes it with each section's component to ComponentBinder
     * and HierarchyWatcher.
     */
    private final ToggleablePanel grid = new ToggleablePanel(new GridBagLayout());
    /**
     * Rows of publisher joined with the ConditionalOperand binding table, filtered through
     * LoadedAccessCheck.
     */
    private final ColumnTable filterSource;
    /**
     * The mode value shared by the combo and every section's filter.
     */
    private final Publisher summaryState;
    private final Scope owner;
    private final PublisherModel publisher;

    static {
        LocalizedString text1 = AttributeKeys.FILTER_ATTRIBUTE_NAME;
        String[] args1 =  new String[0];
        LocalizedString text2 = text1;
        hiddenFilter = new NamedAttribute(text1.getText(false, args1), false);
        defaultAction = ObjectDefinitions.KEY;
    }

    public DeviceConfigPanel(Scope scope) {
        this.owner = scope;
        DeviceConfigPanel rowSection = this;
        // A model over the PARENT and KEY parameters; DataRowConverter turns each row's instance
        // into the hiddenFilter value.
        PublisherModel rows;
        (rows = new PublisherModel(rowSection.owner.getParameters(new ObjectDef[] {ObjectDefinitions.PARENT, ObjectDefinitions.KEY}))).addBinding(hiddenFilter, new ColumnBinding(ColumnTable.INSTANCE_COLUMN, new DataRowConverter(rowSection)));
        publisher = rows;
        DeviceConfigPanel filterSection = this;
        ColumnTable bindingTable = ConditionalOperand.createBinding(this.owner);
        CompositeTable composite;
        // publisher must already be set here, because the composite table reads it.
        filterSource = TableFilters.filter(composite = new CompositeTable(filterSection.publisher, bindingTable), new LoadedAccessCheck(filterSection));
        DeviceConfigPanel summarySection = this;
        ColumnAccessor parentColumn = new ColumnAccessor(summarySection.filterSource, ObjectDefinitions.PARENT);
        // PARENT comes from the filtered rows, while VALUE comes from a separate VALUE/TYPE
        // parameter set; both feed the operation behind summaryState.
        ParameterSet valueParameters = summarySection.owner.getParameters(new ObjectDef[] {ObjectDefinitions.VALUE, ObjectDefinitions.TYPE});
        ColumnAccessor valueColumn = new ColumnAccessor(valueParameters, ObjectDefinitions.VALUE);
        summaryState = new OperationPublisher(new CommonValueOperation(EthernetPortPriority.invalid, parentColumn, valueColumn));
        LocalizedString modeText = AttributeKeys.MODE_LABEL;
        String[] args2 = new String[0];
        LocalizedString text3 = modeText;
        String modeLabel = modeText.getText(false, args2);
        DeviceConfigPanel statusSection = this;
        // The combo's choices are the STATUS publisher converted by ObjectDefArrayConverter and
        // indexed, read from the DEFAULT column; its value is summaryState.
        Publisher statusPublisher = this.owner.getCachedPublisher(ObjectDefinitions.STATUS);
        ConvertedPublisher converted = new ConvertedPublisher(statusPublisher, new ObjectDefArrayConverter(statusSection));
        ComboField modeField = new ComboField(modeLabel, (IndexedList)new ColumnAccessor(new IndexPublisher(converted), IndexPublisher.DEFAULT), summaryState);
        grid.add(modeField.getComponent(), new GridBagBuilder(0, 0, (byte) 0).setSpan(4, 1).setDefaultInsets().getConstraints());
        // Column 0 holds the items table for ieee8021p and ieee8021pThenDiffServ; the second of
        // these is also listed in column 1, as diffServThen8021p is in column 2.
        grid.add(createTable(new EthernetPortPriority[] {EthernetPortPriority.ieee8021p, EthernetPortPriority.ieee8021pThenDiffServ}).getPanel(), new GridBagBuilder(0, 1, 0.0D, 1.0D).setSpan(1, 2).setDefaultInsets().getConstraints());
        ToggleablePanel countGrid = grid;
        DeviceConfigPanel countSection = this;
        // Column 1 spans three rows and fills both ways, unlike the others. It reads COUNT through
        // PackedArrayCodec, with 64 as the table's third argument.
        countGrid.add(createTableWith(ObjectDefinitions.COUNT, 64, new PackedArrayCodec(), new EthernetPortPriority[] {EthernetPortPriority.diffServ, EthernetPortPriority.ieee8021pThenDiffServ, EthernetPortPriority.diffServThen8021p}).getPanel(), new GridBagBuilder(1, 1, 0.0D, 1.0D).setSpan(1, 3).fillBoth().setDefaultInsets().getConstraints());
        grid.add(createTable(new EthernetPortPriority[] {EthernetPortPriority.diffServThen8021p}).getPanel(), new GridBagBuilder(2, 1, 0.0D, 1.0D).setSpan(1, 2).setDefaultInsets().getConstraints());
        ToggleablePanel tableGrid = grid;
        DeviceConfigPanel tableSection = this;
        LocalizedString tableText = AttributeKeys.FILTER_TABLE_TITLE;
        String[] args3 = new String[0];
        LocalizedString text4 = tableText;
        // The filter table, with -1 as its third argument, reads filterSource directly and is
        // bound for portDefault only.
        FilterableTable filterTable;
        (filterTable = new FilterableTable(tableText.getText(false, args3), true, -1)).setDataSource(tableSection.filterSource);
        LocalizedString filterColumnText = AttributeKeys.FILTER_COLUMN_TITLE;
        String[] args4 = new String[0];
        LocalizedString text5 = filterColumnText;
        filterTable.addColumn(new PublisherColumn(filterColumnText.getText(false, args4), hiddenFilter, false));
        LocalizedString actionText = AttributeKeys.ACTION_COLUMN_TITLE;
        String[] args5 = new String[0];
        LocalizedString text6 = actionText;
        filterTable.addColumn(new DualCellWidget(actionText.getText(false, args5), defaultAction, EthernetInternalPriority.internalPriorityMode));
        tableSection.bindPanel(filterTable.getComponent(), tableSection.filterSource, new EthernetPortPriority[] {EthernetPortPriority.portDefault});
        tableGrid.add(filterTable.getComponent(), new GridBagBuilder(3, 1, (byte) 0).setSpan(1, 1).setDefaultInsets().getConstraints());
        // The spacer in column 4 is the only cell with horizontal weight, so it takes the spare
        // width and the tables keep their own widths.
        grid.add(new SpacerPanel(), new GridBagBuilder(4, 4, 0.0001D, 0.0001D).getConstraints());
        grid.setPreferredSize(new Dimension(0, 0));
    }

    /**
     * Shorthand for an ITEMS table with 8 as its third argument and values passed through
     * unchanged.
     */
    private TableFillPanel createTable(EthernetPortPriority... priorities) {
        return createTableWith(ObjectDefinitions.ITEMS, 8, new PassThroughConverter(), priorities);
    }

    /**
     * Chains the cached publisher for definition through converter into an IndexPublisher, which
     * feeds both the table model and the ObjectDefLoader of the button panel. Titles are
     * translated from the definition's name; a definition named X uses the key X_TABLE.
     */
    private TableFillPanel createTableWith(ObjectDef definition, int i, Converter converter, EthernetPortPriority... priorities) {
        Publisher source = owner.getCachedPublisher(definition);
        IndexPublisher indexed = new IndexPublisher(new ConvertedPublisher(source, converter));
        PublisherModel rows;
        (rows = new PublisherModel(indexed)).addBinding(hiddenFilter, new ColumnBinding(ColumnTable.INSTANCE_COLUMN, new IntegerStringConverter(this)));
        FilterableTable table;
        (table = new FilterableTable(AttributeKeys.translateConstant(new StringBuffer().append(definition.getName()).append("_TABLE").toString(), new String[0]), true, i)).setDataSource(rows);
        table.addColumn(new PublisherColumn(AttributeKeys.translateConstant(definition.getName(), new String[0]), hiddenFilter, false));
        LocalizedString defaultColumnText = AttributeKeys.DEFAULT_COLUMN_TITLE;
        String[] args = new String[0];
        LocalizedString text = defaultColumnText;
        table.addColumn(new DualCellWidget(defaultColumnText.getText(false, args), IndexPublisher.DEFAULT, EthernetInternalPriority.internalPriorityMode));
        TableFillPanel tablePanel = new TableFillPanel(table, new DefaultButtonPanel(new ObjectDefLoader(this, indexed)));
        // The binder gets indexed rather than rows, so it sees the converted values without the
        // hidden filter column.
        bindPanel(tablePanel.getPanel(), indexed, priorities);
        return tablePanel;
    }

    /**
     * Ties one section's component to the grid: the listed priorities go to ObjectDefFilter with
     * summaryState, and the result goes to HierarchyWatcher, so summaryState must be set before
     * any call.
     */
    private void bindPanel(JComponent component, ColumnTable s, EthernetPortPriority... priorities) {
        ConvertedPublisher visibility = new ConvertedPublisher(summaryState, new ObjectDefFilter(this, priorities));
        ComponentBinder.bind(s, grid, component);
        new HierarchyWatcher(visibility, grid, component);
    }

    public final JPanel getPanel() {
        return grid;
    }
}
