/*
 * Wraps a filterable table in a toggleable panel and keeps it in step with an indexed list.
 * setSource loads the list into the table model and binds it to the panel with a RefreshCallback.
 * refresh reloads the rows and enables the caption header only when the source has a value. Until
 * setActive is first called, refresh does nothing. setActive calls refresh, which reads source, so
 * setSource must be called before setActive. Selection calls go straight to the table model's
 * filter.
 */
package portal.ui.widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import portal.diagnostics.ethernet.DataKey;
import portal.diagnostics.ethernet.FilterTableModel;
import portal.publishers.IndexedList;

import unnamed.AttributeKeys;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.GridBagBuilder;

public final class EthernetTablePanel implements Widget, SelectionControl
{

    public EthernetTablePanel()
    {
        scrollPane = new JScrollPane();
        table = new JTable();
        panel = new ToggleablePanel(new GridBagLayout());
        tableModel = new FilterTableModel();
        initial = true;
        sync = new ComponentBinder();
        new ComponentBinder();
        tableModel = new FilterTableModel();
        table = new JTable(tableModel);
        table.setName("listtable");
        // Asks for a 380 by 100 pixel viewport, which gives the scroll pane its preferred size.
        table.setPreferredScrollableViewportSize(new Dimension(380, 100));
        scrollPane = new JScrollPane(table);
        headerPanel = new ToggleablePanel(new FlowLayout(FlowLayout.RIGHT));
        headerPanel.add(new JLabel((new StringBuffer()).append(AttributeKeys.TABLE_CAPTION.format(false, new String[0])).append(" ").toString()));
        panel.add(scrollPane, (new GridBagBuilder(0, 0, (byte)0)).fillHorizontalExpand().getConstraints());
    }

    public final FilterTableModel getTableModel()
    {
        return tableModel;
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    public final void setSource(IndexedList indexedList)
    {
        source = indexedList;
        tableModel.load(indexedList);
        sync.bind(indexedList, panel, new RefreshCallback(this));
    }

    final void refresh()
    {
        // initial stays true until setActive, so source updates that arrive before activation
        // leave the table untouched.
        if(!initial)
        {
            boolean flag = source.hasValue();
            panel.setComponentEnabled(headerPanel, flag);
            table.setOpaque(flag);
            // Reloads the model from the source, then fires a full table change so the JTable
            // redraws all rows.
            tableModel.load(source);
            tableModel.fireTableChanged();
        }
    }

    /**
     * A selection exists exactly when the model has a filter applied.
     */
    public final boolean hasSelection()
    {
        return tableModel.isFiltered();
    }

    public final void select(DataKey dataKey, Object aobj[], boolean flag)
    {
        tableModel.setFilter(dataKey, aobj, flag);
    }

    public final int getCount()
    {
        return tableModel.size();
    }

    /**
     * Reports the model's row count as the JTable sees it, while getCount reports the model's
     * size.
     */
    public final int getIndex()
    {
        return tableModel.getRowCount();
    }

    /**
     * Every call, whatever the flag, ends the initial state, enables the panel and refreshes at
     * once.
     */
    public final void setActive(boolean active)
    {
        initial = false;
        panel.setEnabled(true);
        refresh();
    }

    public final void clear()
    {
        tableModel.clearRows();
    }

    private JScrollPane scrollPane;
    private JTable table;
    private ToggleablePanel panel;
    private FilterTableModel tableModel;
    private IndexedList source;
    private ToggleablePanel headerPanel;
    private ComponentBinder sync;
    private boolean initial;
}
