package portal.diagnostics.ncm.ethernet;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import portal.publishers.ColumnTable;
import portal.ui.widgets.Widget;

import unnamed.AbstractTableColumn;
import unnamed.AttributeKeys;
import unnamed.ButtonCellEditorBase;
import unnamed.FilterableTable;
import unnamed.LocalizedString;
import unnamed.MenuPanel;
import unnamed.PortTableFactory;
import unnamed.Scope;

import syviza.definition.DefinitionIds;

/**
 * Owns the diagnostic status column and the button column, and holds the state the popup listener
 * reads and writes: last cell, popup menu and its panel.
 */
public final class DiagnosticStatusController
    implements Widget
{
    /**
     * Column whose selected cell opens the diagnostic popup menu.
     */
    private ButtonCellEditorBase table;
    /**
     * Column containing the status of the diagnostic test.
     */
    private DiagnosticStatusColumn statusColumn;
    /**
     * Last selected cell, written by CellPositionListener before the popup is built.
     */
    int column;
    int row;
    JPopupMenu popupMenu;
    MenuPanel popupPanel;
    final FilterableTable container;
    ColumnTable source;
    Scope context;
    static final String titleText;
    static final String subtitleText;

    /**
     * Only the title and subtitle are kept; the other two format calls discard their results.
     */
    static
    {
        LocalizedString key = AttributeKeys.DIAGNOSTIC_TITLE;
        titleText = key.format(false);
        key = AttributeKeys.DIAGNOSTIC_SUBTITLE;
        subtitleText = key.format(false);
        key = AttributeKeys.DIAGNOSTIC_DESCRIPTION;
        key.format(false);
        key = AttributeKeys.DIAGNOSTIC_SUBTITLE;
        key.format(false);
    }
    
    public DiagnosticStatusController(Scope context, FilterableTable container)
    {
        popupPanel = new MenuPanel();
        this.context = context;
        this.container = container;
        // Source table for the diagnostic option and repeat settings behind the popup check items.
        source = context.getParameters(DefinitionIds.DIAGNOSTIC_OPTION, DefinitionIds.DIAGNOSTIC_REPEAT);
        // The button column is never editable; selecting a cell only fires the browse listener.
        table = new ButtonCellEditorBase(new NeverEditableCellPolicy(this));
        table.addBrowseListener(new CellPositionListener(this));
        statusColumn = new DiagnosticStatusColumn("Diagnostic Status", PortTableFactory.disabledPublisher, false);
    }

    /**
     * Returns the table for this panel.
     * @return The table.
     */
    public final ButtonCellEditorBase getTable()
    {
        return table;
    }

    /**
     * Returns null, this controller has no component of its own.
     * @return Null.
     */
    @Override
	public final JComponent getComponent()
    {
        return null;
    }

    /**
     * Returns the column containing the status.
     * @return The column.
     */
    public final AbstractTableColumn getStatusColumn()
    {
        return statusColumn;
    }
}
