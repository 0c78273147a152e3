/*
 * Widget that edits a bound list as a single-column, headerless, single-selection table, with a
 * title label above and add and remove buttons below. Its controls start disabled. bindSelection
 * hands the list to the table model and registers an OwnerCallback with the ComponentBinder; bind
 * first wraps a ColumnTable's last column in a ColumnList. selection stays null until then, and
 * both updateControls and removeSelectedRow read it. updateControls keeps a row selected, enables
 * the buttons from the list's presence, size and maximum, and refreshes the table.
 * removeSelectedRow ends any edit, removes the row and selects a neighbour.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import portal.publishers.EditableList;
import portal.publishers.FlagPublisher;
import portal.publishers.IndexedList;
import portal.publishers.Publisher;

import unnamed.Container2;
import unnamed.IncrementOperation;
import unnamed.Messages;
import unnamed.MnemonicManager;

import wmt.common.gui.utilities.ColorPalette;

public final class ListEditorWidget implements Widget {
    public ListEditorWidget(Object owner, String suffix, String prefix) {
        // The suffix becomes the title label text and the prefix the panel tooltip. Visible and
        // enabled are both set, so this form gets the bordered table and both buttons.
        this(owner, new ColumnBuilder().withPrefix(prefix).withSuffix(suffix).withVisible(true).withEnabled(true));
    }

    public ListEditorWidget(Object owner, ColumnBuilder options) {
        addButton = new JButton(Messages.ADD.getText(false, new String[0]));
        removeButton = new JButton(Messages.REMOVE.getText(false, new String[0]));
        this.panel = new Container2(new BorderLayout(6, 6));
        this.model = new PublisherTableModel(this);
        this.titleLabel = new JLabel();
        this.binder = new ComponentBinder();
        this.valueSource = new FlagPublisher();
        this.options = options;
        this.table.setModel(model);
        this.table.setTableHeader(null);
        final ListSelectionModel selectionModel = this.table.getSelectionModel();
        // Single selection makes the minimum selection index in removeSelectedRow the one selected
        // row.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new SelectionChangeListener(this));
        this.table.setDefaultRenderer(Object.class, new DelegatingCellRenderer(this));
        // Installed as the default editor for Object, which covers every column; setCellEditor can
        // replace it after construction.
        setCellEditor(new FormattedCellEditor());
        this.table.setName("list");
        addButton.setName("addButton");
        addButton.addActionListener(new RowAddListener(this, owner));
        removeButton.setName("removeButton");
        removeButton.addActionListener(new OwnerActionListener(this));
        buttonBar = new Container2(new FlowLayout(FlowLayout.RIGHT));
        // A missing option counts as false, so without the enabled option the buttons are never
        // added, although updateControls still changes their enabled state.
        if ((Boolean)options.properties.getOrDefault(ColumnBuilder.enabledKey, IncrementOperation.toBoolean(false))) {
            buttonBar.add(addButton);
            buttonBar.add(removeButton);
        }
        // With the visible option the table sits directly in the panel with an etched border;
        // otherwise it is wrapped in a scroll pane. In both cases UserChangePanel supplies the
        // component placed in the centre.
        if ((Boolean)options.properties.getOrDefault(ColumnBuilder.visibleKey, IncrementOperation.toBoolean(false))) {
            this.table.setBorder(BorderFactory.createEtchedBorder(ColorPalette.getColor("SecondaryFour"), ColorPalette.getColor("SecondaryOne")));
            this.toolbar = new UserChangePanel(this.table);
        } else {
            toolbar = new UserChangePanel(new JScrollPane(this.table));
        }
        final String title = (String)options.properties.get(ColumnBuilder.suffixKey);
        final String tooltip = (String)options.properties.get(ColumnBuilder.prefixKey);
        if (title != null) {
            titleLabel.setText(title);
        }
        if (tooltip != null) {
            panel.setToolTipText(tooltip);
        }
        panel.add(titleLabel, BorderLayout.NORTH);
        panel.add(this.toolbar.getComponent(), BorderLayout.CENTER);
        panel.add(buttonBar, BorderLayout.SOUTH);
        // Everything starts disabled; updateControls enables it once the bound list reports
        // present.
        setControlsEnabled(false);
    }

    public void registerMnemonics(MnemonicManager mnemonics) {
        mnemonics.registerButton(addButton, -1);
        mnemonics.registerButton(removeButton, -1);
    }

    void stopEditing() {
        // JTable.getCellEditor is null when no edit is running, hence the isEditing check.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    void selectFirstRow() {
        // An existing selection is kept; row 0 is chosen only when nothing is selected and the
        // table has rows.
        if (!table.getSelectionModel().isSelectionEmpty()) {
            return;
        }
        if (model.getRowCount() > 0) {
            table.getSelectionModel().setSelectionInterval(0, 0);
        }
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    public void bindSelection(IndexedList choiceList) {
        this.selection = choiceList;
        this.model.setDataSource(choiceList);
        binder.bind(choiceList, panel, new OwnerCallback(this));
    }

    /** Edits the table's value column, one row per list item (the instance column comes first). */
    public void bind(portal.publishers.ColumnTable table) {
        // Needs at least one column. With columns [instance, value] the index is 2 - 1 = 1, the
        // value column.
        portal.publishers.Attribute[] columns = table.getColumns();
        bindSelection(new portal.publishers.ColumnList(table, columns[columns.length - 1]));
    }

    void setControlsEnabled(boolean enabled) {
        // Opacity follows the enabled state, so a disabled table does not paint its own
        // background.
        panel.setEnabled2(toolbar.getComponent(), enabled);
        panel.setEnabled2(buttonBar, enabled);
        table.setOpaque(enabled);
    }

    public void setEnabled(boolean enabled) {
        panel.setEnabled(enabled);
    }

    public void setCellEditor(TableCellEditor editor) {
        final Class<Object> clazz = Object.class;
        table.setDefaultEditor(clazz, editor);
    }

    public Publisher getValueSource() {
        return valueSource;
    }

    public JTable getTable() {
        return table;
    }

    // Removes the selected row and keeps a nearby row selected.
    static void removeSelectedRow(ListEditorWidget widget) {
        // The running edit is ended first, while its row index still names the row it belongs to.
        widget.stopEditing();
        // With single selection this is the selected row; with nothing selected it is -1.
        final int minSelectionIndex = widget.table.getSelectionModel().getMinSelectionIndex();
        // Only an EditableList can drop a row; for any other list the rows stay and only the
        // selection below is reset.
        if (widget.selection instanceof EditableList) {
            ((EditableList) widget.selection).removeAt(minSelectionIndex);
        }
        final int rowCount = widget.table.getModel().getRowCount();
        if (rowCount > 0) {
            // Example with 5 rows: removing row 4 leaves 4 rows and selects min(4, 3) = 3, the new
            // last row. Removing row 1 keeps row 1 selected, which now shows the item that
            // followed.
            final int index = Math.min(minSelectionIndex, rowCount - 1);
            widget.table.getSelectionModel().setSelectionInterval(index, index);
            return;
        }
        // No rows remain, so nothing can be selected.
        widget.table.getSelectionModel().clearSelection();
    }

    // Updates the buttons and the table after the bound list has changed.
    static void updateControls(ListEditorWidget widget) {
        widget.selectFirstRow();
        // selection must already be set by bindSelection, since this and the steps below read it.
        if (widget.selection instanceof EditableList) {
            // Example: a present list of 3 items with a maximum of 3 disables add, while remove
            // stays enabled as long as at least one item exists.
            widget.buttonBar.setEnabled2(widget.addButton, widget.selection.isPresent()
                    && widget.selection.size() < ((EditableList) widget.selection).getMaxSize());
            widget.buttonBar.setEnabled2(widget.removeButton, widget.selection.isPresent() && widget.selection.size() > 0);
        }
        widget.setControlsEnabled(widget.selection.isPresent());
        widget.toolbar.setEditable(widget.selection.isModified());
        widget.model.fireTableChanged();
    }

    final JTable table = new JTable();

    /**
     * Null until bindSelection runs.
     */
    IndexedList selection;

    final ColumnBuilder options;
    final PublisherTableModel model;
    final portal.publishers.FlagPublisher valueSource;
    Container2 buttonBar;
    private final JLabel titleLabel;
    final UserChangePanel toolbar;
    private ComponentBinder binder;
    final JButton addButton;
    final JButton removeButton;
    private final Container2 panel;
}
