package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * Edits the rows of a table: a table of the added columns above Add, Edit and Remove buttons. Add
 * appends the row the row builder makes from the current rows and selects it; Remove deletes the
 * selected rows and numbers the key column of the rest again from 0. {@link #getTable()} gives the
 * editor itself, which offers the selection, the handlers of the buttons and the Swing table.
 * <p>
 * Handlers are callbacks: the row handler runs after rows were added or removed, the change handler
 * whenever the rows change, the selection handlers whenever the selection does, the add handler after
 * a row was added and the edit handler when Edit is pressed.
 */
public final class TableEditor
{
    private final AlarmActionRowBuilder rowBuilder;
    private final Notifiable rowHandler;
    private final FilterableTable table = new FilterableTable();
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JButton addButton = new JButton(AttributeKeys.add.resolve(false, new String[0]));
    private final JButton editButton = new JButton(AttributeKeys.edit.resolve(false, new String[0]));
    private final JButton removeButton = new JButton(AttributeKeys.remove.resolve(false, new String[0]));
    private BundleTable rows;
    private Attribute keyColumn;
    private Notifiable changeHandler;
    private Notifiable editHandler;
    private Notifiable addHandler;

    /**
     * @param rowBuilder    Makes the row that Add appends, from the current rows.
     * @param rowHandler    Runs after rows were added or removed.
     */
    public TableEditor(AlarmActionRowBuilder rowBuilder, Notifiable rowHandler)
    {
        this.rowBuilder = rowBuilder;
        this.rowHandler = rowHandler;
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(addButton);
        buttons.add(editButton);
        buttons.add(removeButton);
        panel.add(table.getComponent(), BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        addButton.setEnabled(false);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                addRow();
            }
        });
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (editHandler != null) {
                    editHandler.run();
                }
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                removeSelectedRows();
            }
        });
        addSelectionHandler(new Notifiable() {
            public void run() {
                updateButtons();
            }
        });
        updateButtons();
    }

    /** Sets the column that numbers the rows (0, 1, ...). */
    public void setKeyColumn(Attribute key)
    {
        keyColumn = key;
        table.setKeyAttribute(key);
    }

    public void setChangeHandler(Notifiable handler)
    {
        if (rows != null) {
            if (changeHandler != null) {
                rows.removeListener(changeHandler);
            }
            rows.addListener(handler);
        }
        changeHandler = handler;
    }

    /** Shows and edits the rows of a table. */
    public void setColumns(BundleTable rows)
    {
        if (this.rows != null && changeHandler != null) {
            this.rows.removeListener(changeHandler);
        }
        this.rows = rows;
        table.setDataSource(rows);
        if (changeHandler != null) {
            rows.addListener(changeHandler);
        }
        updateButtons();
    }

    public void addColumn(TableColumnSpec column)
    {
        table.addColumn(column);
    }

    /** @return This editor, which offers the table's selection and handlers. */
    public TableEditor getTable()
    {
        return this;
    }

    public JComponent getComponent()
    {
        return panel;
    }

    public JTable getJTable()
    {
        return table.getTable();
    }

    /** @return A publisher of the selected rows, as a list of {@link Row}. */
    public Publisher getSelectionPublisher()
    {
        return table.getSelectionPublisher();
    }

    public void addSelectionHandler(Notifiable handler)
    {
        table.getSelectionPublisher().addListener(handler);
    }

    public void setEditHandler(Notifiable handler)
    {
        editHandler = handler;
        updateButtons();
    }

    public void setAddHandler(Notifiable handler)
    {
        addHandler = handler;
    }

    private List selectedRows()
    {
        final Object selected = table.getSelectionPublisher().getValue();
        return selected instanceof List ? (List) selected : Collections.EMPTY_LIST;
    }

    void updateButtons()
    {
        final int selected = selectedRows().size();
        addButton.setEnabled(rows != null && (rows.getMaxSize() <= 0 || rows.getRowCount() < rows.getMaxSize()));
        editButton.setEnabled(editHandler != null && selected == 1);
        removeButton.setEnabled(rows != null && selected > 0);
    }

    void addRow()
    {
        final Row row = rowBuilder.buildRow(Row.getRows(rows));
        if (row == null) {
            return;
        }
        rows.addRow(row);
        table.setSelectedItem(row);
        rowHandler.run();
        if (addHandler != null) {
            addHandler.run();
        }
        updateButtons();
    }

    void removeSelectedRows()
    {
        final List selected = new ArrayList(selectedRows());
        for (int i = rows.getRowCount() - 1; i >= 0; i--) {
            if (selected.remove(new Row(rows, i))) {
                rows.removeRow(i);
            }
        }
        if (keyColumn != null) {
            for (int i = 0; i < rows.getRowCount(); i++) {
                rows.setValue(i, keyColumn, CheckBoxSlotSelectorWidget.boxInteger(i));
            }
        }
        rowHandler.run();
        updateButtons();
    }
}
