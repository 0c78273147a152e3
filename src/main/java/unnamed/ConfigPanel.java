/*
 * Builds a Swing panel that shows a filterable table of per-tributary state beside a detail area
 * for one row. The table model comes from TributaryStateColumns over state built for the scope,
 * and which flag columns are added depends on scope.isBatched(). The detail area holds the panel
 * that TributaryLoopbackPanel builds for the row index passed to showIndex. The constructor calls
 * showIndex for row 0 and attaches a RowSelectionListener to the table's selection model.
 * positionPopup places a popup menu beside a table cell, keeping it within the screen height.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import portal.publishers.ColumnTable;
import portal.ui.widgets.Widget;
import wmt.common.framework.LinkStatusImage;
import syviza.definition.ObjectDefs;

/**
 * A component that displays a table with tributary
 * configuration information, and allows the user
 * to edit tributaries.
 */
public final class ConfigPanel implements Widget 
{
    /**
     * Root component returned by getComponent; in the detail layout its initial layout is replaced
     * by a GridBagLayout.
     */
    JPanel panel;
    private final ColumnTable model;
    private final TributaryLoopbackPanel controller;
    
    /**
     * Package-private so that positionPopup can read cell bounds from the underlying JTable.
     */
    FilterableTable table;
    private ButtonCellEditorBase dialogPanel;
    private JPanel detailPanel;
    private JLabel detailLabel;
    
	/**
	 * Order matters here: detailLabel, detailPanel and controller must all exist before
	 * showIndex(0) builds the first detail row.
	 */
	public ConfigPanel(Scope scope, boolean batched)
	{
        panel = new JPanel(new WeightedVerticalLayout());
        detailPanel = new JPanel(new BorderLayout());
        detailLabel = new JLabel();
        
        controller = new TributaryLoopbackPanel(scope);

        model = TributaryStateColumns.create(TributarySettingsPanel.createState(scope));
        boolean showDialog = false;
        table = new FilterableTable(model);
        EditableColumn column = new EditableColumn(
                AttributeKeys.segmentColumn.translate(false), 
                TributarySettingsPanel.toggleA);
        column.setWidth(20, false);
        table.addColumn(column);

        ChoiceField field = new ChoiceField(
                AttributeKeys.typeColumn.translate(false), 
                ObjectDefs.tributaryType,
                false);
        field.setWidth(20, false);
        table.addColumn(field);

        table.addColumn(
                new PublisherColumn(
                        AttributeKeys.statusColumn.translate(false), 
                        ObjectDefs.tributaryStatus,
                        false));
        
        // Batched scopes get two 20-wide columns for the off and error flags. Other scopes get a
        // single on-flag column titled with the channel title. All of these columns use the same
        // renderer settings.
        if(scope.isBatched())
        {
            table.addColumn(
                    new RendererColumn(
                            AttributeKeys.offColumn.translate(false), 
                            TributaryStateColumns.offFlag,
                            new EnumerationSetRenderer(
                                    LinkStatusImage.lineOkStatus, 
                                    5)),
                                    20,
                                    portal.publishers.Constant.DEFAULT);
            
            table.addColumn(
                    new RendererColumn(
                            AttributeKeys.errorColumn.translate(false), 
                            TributaryStateColumns.errorFlag,
                            new EnumerationSetRenderer(
                                    LinkStatusImage.lineOkStatus, 
                                    5)),
                                    20,
                                    portal.publishers.Constant.DEFAULT);
        }
        else
        {
            table.addColumn(
                    new RendererColumn(
                            AttributeKeys.channelTitle.translate(false), 
                            TributaryStateColumns.onFlag,
                            new EnumerationSetRenderer(
                                    LinkStatusImage.lineOkStatus, 
                                    5)),
                                    20,
                                    portal.publishers.Constant.DEFAULT);
        }
        
        if(showDialog)
        {
            dialogPanel = new ButtonCellEditorBase(new FalseCondition(this));
            dialogPanel.addBrowseListener(new PopupDisplayer(this));
            table.addColumn(dialogPanel);
            panel.add(table.getComponent(), BorderLayout.CENTER);
        }
        else
        {
            // Fills the detail area for row 0 before any selection has been made.
            showIndex(0);
            
            // create the label for the table
            // (the listener populates the details)
            JLabel label = new JLabel();
            label.setText(AttributeKeys.segmentsLabel.translate(false));
            label.setDisplayedMnemonic('S');
            label.setLabelFor(table.getComponent());
            detailLabel.setText(AttributeKeys.segmentLabel.translate(false));

            // The layout is a two-column grid, with labels in row 0 and the table and detail area
            // in row 1. Only the table cell has weight, so it takes all extra space. The 18-pixel
            // left insets separate the detail column from the table.
            panel.setLayout(new GridBagLayout());
            panel.add(label, new GridBagConstraints(0, 0, 1, 1, 0f, 0f,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            panel.add(table.getComponent(), new GridBagConstraints(0, 1, 1, 1, 1.0f,
                            1f, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
            panel.add(detailLabel, new GridBagConstraints(1, 0, 1, 1, 0f, 0f,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 18, 0, 0), 0, 0));
            panel.add(detailPanel, new GridBagConstraints(1, 1, 1, 1, 0f, 0f,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH, new Insets(6, 18, 0, 0), 0, 0));
        }
        
        // listen for selection changes in the table
        // (we can catch keyboard navigation this way)
        table.getTable().getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
	}

    /**
     * Builds the controls for row i through the controller, using a single ascending sort mode,
     * and returns the controller's panel.
     */
    final JComponent createDetailRow(int i)
    {
        ToggleablePanel wrapper = new ToggleablePanel(new GridBagLayout());
        SortMode[] modes = new SortMode[] {SortMode.ASCENDING};
        JPanel panel = controller.buildPanel(i, modes);
        wrapper.add(panel, new GridBagConstraints(0, 0, 1, 1, 0f, 0f,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(6, 0, 0, 12), 0, 0));
        return panel;

    }
    
    /**
     * The label shows the index one-based: for i = 0 it reads the segment label followed by " 1".
     */
    final void showIndex(int i)
    {
        System.out.println("Index: " + i);
        detailLabel.setText(AttributeKeys.segmentLabel.translate(false) 
                    + " " + String.valueOf((i+1))); 

        // replace the details with those of the newly selected row
        detailPanel.removeAll();
        // The cast requires createDetailRow to return a JPanel, and the earlier removeAll keeps
        // only one detail row in the panel.
        detailPanel.add((JPanel)createDetailRow(i), BorderLayout.NORTH);
    }
    
    public final JComponent getComponent() 
    {
        return panel;
    }

    // places the popup beside the given table cell, keeping it on the screen
    static void positionPopup(ConfigPanel owner, JPopupMenu menu, TableCellRef cell)
    {
        // Packing first makes getWidth and getHeight reflect the menu's content before the size is
        // computed.
        menu.pack();
        Rectangle cellRect = owner.table.getTable().getCellRect(cell.getRow(), cell.getColumn(), true);
        Dimension cellSize = new Dimension(cellRect.width, cellRect.height);
        Point location = new Point(cellRect.x, cellRect.y);
        // Converts the cell's top-left corner from table coordinates to screen coordinates.
        SwingUtilities.convertPointToScreen(location, owner.table.getTable());
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension minimumSize = menu.getMinimumSize();
        // The size is the menu's packed size, but no smaller than its minimum size.
        Dimension size = new Dimension(Math.max(menu.getWidth(), minimumSize.width),
                Math.max(menu.getHeight(), minimumSize.height));
        // Places the popup's right edge at the cell's left edge and its top at the cell's bottom.
        location.x -= size.width;
        location.y += cellRect.height;
        // If the popup would run past the screen bottom, try placing it above the cell. Example:
        // with a screen height of 768, a cell top of 700, a cell height of 20 and a popup height
        // of 100, y is 720 and 820 > 768. Then above = 720 - 20 - 100 = 600, so the popup ends
        // exactly at the cell top.
        if (location.y + size.height > screenSize.height)
        {
            int above = location.y - cellSize.height - size.height;
            // If neither side fits, keep the larger side and shrink the popup to it. Example: with
            // a screen height of 600, a cell top of 250, a cell height of 20 and a popup height of
            // 400, there are 250 pixels above and 330 below. So the height becomes 330 and the
            // popup stays at y 270.
            if (above < 0)
            {
                if (!(location.y - cellSize.getHeight() > screenSize.height - location.y))
                {
                    size.height = screenSize.height - location.y;
                }
                else
                {
                    size.height = location.y - cellSize.height;
                    location.y = 0;
                }
            }
            else
            {
                location.y = above;
            }
        }
        menu.setLocation(location);
        menu.setSize(size);
    }
}
