/*
 * Builds a filterable table of ethernet ports fed by an asynchronous publisher from the scope. Its
 * columns are port, description, speed, duplex, MdiX, enabled, locked, diagnostic status and the
 * diagnostic button column, in that order. A DiagnosticStatusController supplies the last two and
 * gets this table so its popup can locate cells. The class also has static check helpers that
 * throw LocalizedException with the text "Assert Failed".
 */
package portal.diagnostics.ncm.ethernet;

import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.ui.widgets.Widget;

import unnamed.AnyTextValidator;
import unnamed.AttributeKeys;
import unnamed.ChoiceField;
import unnamed.ColumnRendererEditor;
import unnamed.TableColumnSpec;
import unnamed.FilterableTable;
import unnamed.LocalizedException;
import unnamed.PublisherColumn;
import unnamed.PortTableFactory;
import unnamed.Scope;

import wmt.common.gui.utilities.ActionIcons;

import syviza.definition.DefinitionIds;
import syviza.definition.EthernetPortUse;
import syviza.definition.ObjectDef;

/**
 * A panel displaying the ethernet port table with its diagnostic columns.
 */
public class MacAddressTablePanel implements Widget
{
    /**
     * The table.
     */
    private FilterableTable table;
    /**
     * Controller of the diagnostic status column and its popup menu.
     */
    private DiagnosticStatusController statusController;

    /**
     * Constructor.  Creates the table columns and configures the formatting.
     * @param context The context for the diagnostic data objects.
     */
    public MacAddressTablePanel(Scope context)
    {
        table = new FilterableTable();
        ColumnTable columnTable;
        columnTable = PortTableFactory.createAsyncPublisher(context);
        // The data source is set before any column is added.
        table.setDataSource(columnTable);
        // The controller keeps this table as its container; CellPositionListener uses it to find
        // the selected cell's rectangle on screen.
        statusController = new DiagnosticStatusController(context, table);
        final MacAddressTablePanel panel = this;
        new Constant(Arrays.asList(new EthernetPortUse[] { EthernetPortUse.NORMAL, EthernetPortUse.OPTICAL_Y, EthernetPortUse.DPP, EthernetPortUse.DISABLED }));
        new Constant(new AvailabilityFilter(panel));
        PublisherColumn portColumn;
        (portColumn = new PublisherColumn(AttributeKeys.PORT_HEADER.format(false), PortTableFactory.emptyPublisher)).withSortOrder(20, false);
        table.addColumn(portColumn);
        // The description column binds PORT_DESCRIPTION and accepts any text.
        table.addColumn(new PublisherColumn(AttributeKeys.DESCRIPTION_HEADER.format(false), DefinitionIds.PORT_DESCRIPTION, false, new AnyTextValidator()));
        // Speed, duplex and MdiX are added the same way, each with the same width and default
        // constant.
        table.addColumn(new ColumnRendererEditor(AttributeKeys.SPEED_HEADER.format(false), PortTableFactory.quaternaryPublisher), 70, Constant.DEFAULT);
        table.addColumn(new ColumnRendererEditor(AttributeKeys.DUPLEX_HEADER.format(false), PortTableFactory.tertiaryPublisher), 70, Constant.DEFAULT);
        table.addColumn(new ColumnRendererEditor("MdiX", PortTableFactory.enabledPublisher), 70, Constant.DEFAULT);
        FilterableTable targetTable = table;
        String header = AttributeKeys.ENABLED_HEADER.format(false);
        ObjectDef definition = DefinitionIds.PORT_ENABLED;
        ImageIcon activeIcon = ActionIcons.ENABLED_ICON.loadIcon(panel, false);
        String activeLabel = AttributeKeys.ENABLED_TEXT.format(false);
        ImageIcon inactiveIcon = ActionIcons.DISABLED_ICON.loadIcon(panel, false);
        String inactiveLabel = AttributeKeys.DISABLED_TEXT.format(false);
        // The enabled column shows one icon and label for each state.
        TableColumnSpec choiceColumn = new ChoiceField(header, definition, false, activeIcon, activeLabel, inactiveIcon, inactiveLabel);
        // configureColumn sets sort order 0 before the column is added.
        targetTable.addColumn(configureColumn(choiceColumn));
        targetTable = table;
        header = AttributeKeys.LOCKED_HEADER.format(false);
        definition = DefinitionIds.PORT_LOCKED;
        activeIcon = ActionIcons.LOCKED_ICON.loadIcon(panel, false);
        activeLabel = AttributeKeys.LOCKED_TEXT.format(false);
        inactiveIcon = ActionIcons.UNLOCKED_ICON.loadIcon(panel, false);
        inactiveLabel = AttributeKeys.UNLOCKED_TEXT.format(false);
        // The locked column repeats the enabled column's steps with the locked icons, labels and
        // PORT_LOCKED.
        choiceColumn = new ChoiceField(header, definition, false, activeIcon, activeLabel, inactiveIcon, inactiveLabel);
        targetTable.addColumn(configureColumn(choiceColumn));
        // Added after the columns above, with sort order 250 and the true flag.
        table.addColumn(statusController.getStatusColumn().withSortOrder(250, true));
        // Selecting a cell in this column opens the controller's diagnostic popup for that row.
        table.addColumn(statusController.getTable());
        // An edit in progress ends when the table loses focus.
        table.setTerminateEditOnFocusLost();
    }

    /**
     * Configure a column and return it, helper for a repetitive operation.
     * @param column The column.
     * @return The column.
     */
    private static TableColumnSpec configureColumn(TableColumnSpec column)
    {
        // Changes the column in place and returns that same column, so the call can sit inside
        // addColumn.
        column.withSortOrder(0, false);
        return column;
    }

    /* (non-Javadoc)
     * @see portal.ui.widgets.Widget#getComponent()
     */
    @Override
	public final JComponent getComponent()
    {
        return table.getComponent();
    }

    /**
     * Leaves both fields null; only the Scope constructor builds the table.
     */
    public MacAddressTablePanel()
    {
    }
    
    /**
     * Throws when flag1 is false; checkNotNull and fail follow the same pattern for a null object
     * and for every call.
     */
    public static void checkTrue(boolean flag1)
    {
        if(!flag1)
            throw new LocalizedException("Assert Failed");
    }
    
    public static void checkNotNull(Object obj)
    {
        if(obj == null)
            throw new LocalizedException("Assert Failed");
    }
    
    public static void fail()
    {
        throw new LocalizedException("Assert Failed");
    }
}
