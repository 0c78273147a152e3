/*
 * Wraps a SortableTable in a scroll pane whose vertical bar is always shown, and gives the columns
 * striped renderers with the Highlight color and a stripe interval of 3. The constructor only sets
 * up the renderers and the table's appearance. setModel installs the model and selection model,
 * assigns renderers to columns 1, 2, 3 and 5 and sizes the columns. It also registers refresher
 * objects holding this panel, then runs scrollToSelection and refreshHeader once.
 * scrollToSelection reads the selection model, so it cannot run before setModel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A panel showing a sortable table inside a scroll pane, with striped cell renderers
 * configured per column.
 */
public final class SortedTablePanel extends Container2
{

    public SortedTablePanel()
    {
        selectionModel = null;
        scrollPane = new JScrollPane();
        table = new SortableTable();
        highlightRenderer = null;
        numberRenderer = null;
        textRenderer = null;
        badgeRenderer = null;
        iconRenderer = null;
        // The highlight renderer takes its color and interval in the constructor; every other
        // renderer gets the same values through setters.
        highlightRenderer = new StripedCellRenderer(PortalLookAndFeel.getColor("Highlight"), 3);
        textRenderer = new StripedCellRenderer();
        textRenderer.setStripeColor(PortalLookAndFeel.getColor("Highlight"));
        textRenderer.setStripeInterval(3);
        numberRenderer = new StripedCellRenderer();
        numberRenderer.setStripeColor(PortalLookAndFeel.getColor("Highlight"));
        numberRenderer.setStripeInterval(3);
        iconRenderer = new IconCellRenderer();
        iconRenderer.setActiveIcon(ActionIcons.loadIcon(this, "edit16.gif"));
        iconRenderer.setInactiveIcon(ActionIcons.loadIcon(this, "state_null16.gif"));
        iconRenderer.setStripeColor(PortalLookAndFeel.getColor("Highlight"));
        iconRenderer.setStripeInterval(3);
        badgeRenderer = new DateCellRenderer();
        badgeRenderer.setStripeColor(PortalLookAndFeel.getColor("Highlight"));
        badgeRenderer.setStripeInterval(3);
        table.changeSelection(0, 0, false, false);
        table.setAutoscrolls(true);
        // Zero spacing between cells, together with hidden grid lines, lets the striped
        // backgrounds meet without gaps.
        table.setIntercellSpacing(new Dimension(0, 0));
        // The viewport asks for 500 by 70 pixels as its preferred size.
        table.setPreferredScrollableViewportSize(new Dimension(500, 70));
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        // These three settings together make selection work on whole rows only.
        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The white viewport background fills the area below the last row.
        scrollPane.getViewport().setBackground(PortalLookAndFeel.getColor("White"));
        scrollPane.getViewport().add(table, null);
        setLayout(new BorderLayout());
        add(scrollPane, "Center");
    }

    /**
     * Sets the model and selection model for this table, configures the column renderers
     * and sizing, and registers listeners that keep the view up to date.
     *
     * @param model		The model to be used with this table.
     * @param selectionModel	The selection model used with this table.
     */
    public final void setModel(SelectableTableModel model, ListSelectionModel selectionModel)
    {
        // Both arguments are required; a null in either throws before any state changes.
        // selectionModel is stored first because the listener registration and scrollToSelection
        // below use it.
        if(model == null || selectionModel == null)
            throw new IllegalArgumentException();
        this.selectionModel = selectionModel;
        table.setModel(model);
        table.setSelectionModel(selectionModel);
        // Columns given no explicit renderer below, such as 0 and 4, can fall back to this
        // highlight renderer.
        table.setDefaultRenderer(Object.class, highlightRenderer);
        // Column 0 is sized again after the row height is set, with different arguments, and that
        // later call runs last.
        table.sizeColumn(0, 0, 12, true);
        table.setColumnRenderer(1, numberRenderer);
        table.sizeColumn(1, 0, 0, false);
        table.setColumnRenderer(2, textRenderer);
        table.sizeColumn(2, 0, 0, false);
        // Column 5 gets a renderer but no sizeColumn call.
        table.setColumnRenderer(5, badgeRenderer);
        table.setColumnRenderer(3, iconRenderer);
        table.sizeColumn(3, 0, 0, false);
        table.setRowHeight(20);
        table.sizeColumn(0, 100, 10, true, false);
        // Model changes and selection changes each reach this panel through a refresher object
        // that holds it.
        model.addTableModelListener(new TableModelRefresher(this));
        this.selectionModel.addListSelectionListener(new SelectionRefresher(this));
        // Runs once right away, so an existing selection comes into view and the header is redrawn
        // without waiting for the first event.
        scrollToSelection();
        refreshHeader();
    }

    public void setName(String name)
    {
        super.setName(name);
        // The inner table's name is derived from the panel's, e.g. "orders" gives
        // "ordersSortedTable".
        table.setName((new StringBuffer()).append(name).append("SortedTable").toString());
    }

    /**
     * Repaints the table header.
     */
    final void refreshHeader()
    {
        table.getTableHeader().repaint();
    }

    /**
     * Scrolls the table so that the first selected row becomes visible.
     */
    final void scrollToSelection()
    {
        // Swing returns -1 for an empty selection. With rows 4 and 7 selected, row 4's cell
        // rectangle is used.
        int index = selectionModel.getMinSelectionIndex();
        if(index == -1)
            return;
        Rectangle rect = table.getCellRect(index, 0, false);
        if(rect != null)
            SwingUtilities.invokeLater(new ScrollToRectTask(this, table, rect));
    }

    private ListSelectionModel selectionModel;
    private final JScrollPane scrollPane;
    private final SortableTable table;
    private StripedCellRenderer highlightRenderer;
    private StripedCellRenderer numberRenderer;
    private StripedCellRenderer textRenderer;
    private StripedCellRenderer badgeRenderer;
    private IconCellRenderer iconRenderer;
}
