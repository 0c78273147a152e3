/*
 * Port settings table widget. The constructor lays out eight columns in order and closes the
 * layout, and attachPublisher later binds a data source built from the scope. That source joins
 * radio port records with the report, maps the hidden flag from the report's source column and the
 * visible flag through a composite converter, and filters rows by availability before the table
 * receives them. getComponent exposes the table's Swing component.
 */
package unnamed;

import javax.swing.JComponent;

import portal.publishers.Attribute;
import portal.publishers.BoundTable;
import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.JoinedTable;
import portal.publishers.SimpleAttribute;
import portal.publishers.TableFilters;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.ActionIcons;
import syviza.definition.EthernetPortMdiX;

public final class ToolbarPanel implements Widget
{
    /**
     * Its columns are defined in the constructor and its rows supplied by attachPublisher.
     */
    final FilterableTable toolbar = new FilterableTable();
    /**
     * Both flag keys belong to this panel; their values come from the mappings set up in
     * attachPublisher.
     */
    private static Attribute hiddenFlag = new SimpleAttribute(false);
    private static final Attribute visibleFlag = new SimpleAttribute(true);
    public ToolbarPanel()
    {
        ToolbarPanel self = this;
        toolbar.addColumn(setDefaultFlags(new PublisherColumn(AttributeKeys.hiddenFlagTitle.getText(false, new String[0]), hiddenFlag, false)));
        // The key column is fixed at 75 pixels; columns added without a width keep the table's
        // default.
        toolbar.addColumn(new PublisherColumn(AttributeKeys.keyColumnTitle.getText(false, new String[0]), ReportFactory.keyColumn, false), 75, Constant.DEFAULT);
        toolbar.addColumn(setDefaultFlags(new ChoiceField(AttributeKeys.flagColumnTitle.getText(false, new String[0]), ReportFactory.flagColumn, true)));
        toolbar.addColumn(new PublisherColumn(AttributeKeys.portDefinitionTitle.getText(false, new String[0]), RadioRecordPublisherFactory.defaultPortDefinition, true, new AnyTextValidator()));
        // Fixed at 120 pixels wide; offers the same duplex speed choices on every row.
        toolbar.addColumn(new DualCellWidget(null, AttributeKeys.visibleFlagTitle.getText(false, new String[0]), visibleFlag, null, DuplexSpeedChoices.getChoices(), Constant.DEFAULT, false, false), 120, Constant.DEFAULT);
        // The MdiX column is 70 pixels wide and lists AUTO first, then MDIX and MDI.
        toolbar.addColumn(new DualCellWidget("MdiX", RadioRecordPublisherFactory.portModeFlag,
                new Object[] { EthernetPortMdiX.AUTO, EthernetPortMdiX.MDIX,  EthernetPortMdiX.MDI }, false, false), 70, Constant.DEFAULT);
        toolbar.addColumn(setDefaultFlags(new ChoiceField(AttributeKeys.columnNameTitle.getText(false, new String[0]),
                                                  ReportFactory.columnName, false,
                                                  ActionIcons.columnNameFirstIcon.loadIcon(self, false), AttributeKeys.columnNameFirstText.getText(false, new String[0]),
                                                  ActionIcons.columnNameSecondIcon.loadIcon(self, false), AttributeKeys.columnNameSecondText.getText(false, new String[0]))));
        toolbar.addColumn(setDefaultFlags(new ChoiceField(AttributeKeys.valueColumnTitle.getText(false, new String[0]),
                                                  ReportFactory.valueColumn, false, ActionIcons.valueColumnFirstIcon.loadIcon(self, false),
                                                  AttributeKeys.valueColumnFirstText.getText(false, new String[0]), ActionIcons.valueColumnSecondIcon.loadIcon(self, false), AttributeKeys.valueColumnSecondText.getText(false, new String[0]))));
		// Closes the column set: it follows the last addColumn and comes before the highlighter is
		// added.
		toolbar.finishColumns();
        toolbar.addHighlighter(new HighlightFilter(this));
    }

    public final void attachPublisher(Scope scope)
    {
        StateAvailabilityFilter filter = new StateAvailabilityFilter(this);
        ColumnTable source = RadioRecordPublisherFactory.createSourcePublisher(scope);
        ColumnTable report = ReportFactory.buildReport(scope);
        BoundTable mapping;
        (mapping = new BoundTable(new JoinedTable(source, report))).mapColumn(hiddenFlag, ReportFactory.sourceColumn, new SlotPortLabelConverter());
        ColumnPublisher speeds = new ColumnPublisher(mapping);
        speeds.setColumn(visibleFlag, new CompositeValueConverter());
        // Filtering is applied last, so rows are dropped only after all column mappings are in
        // place.
        ColumnTable filtered = TableFilters.apply(speeds, filter);
        toolbar.setSource(filtered);
    }

    public final JComponent getComponent()
    {
        return toolbar.getComponent();
    }

    /**
     * Clears flag 0 and returns the same column, so it can wrap a constructor argument inline.
     */
    private static AbstractTableColumn setDefaultFlags(AbstractTableColumn column)
    {
        column.setFlag(0, false);
        return column;
    }
}
