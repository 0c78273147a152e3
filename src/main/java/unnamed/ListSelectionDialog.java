/*
 * Shows a modal dialog that splits the values of several option groups between two single-column
 * tables and turns the String rows left in availableModel into a NamedItemSource. show() builds
 * the dialog, blocks in setVisible until it closes and returns chosenResult, or the value passed
 * in when chosenResult is still null. populate() refills both tables from a reference source, and
 * allValues keeps the combined order of group headers and values so moved rows go back in that
 * order. The editable combo lists configuration names held in a PreferenceStore under moduleType,
 * and updateButtons() recomputes the enabled buttons after each change.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import wmt.common.app.AppPreferences;
import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.SwingHelper;

public final class ListSelectionDialog extends JDialog
{
    private final JLabel messageLabel;
    final JTable availableTable;
    final JTable selectedTable;
    private final JComboBox valueCombo;
    private final JButton okButton;
    private final JButton cancelButton;
    private final JButton saveButton;
    private final JButton deleteButton;
    private final JButton removeButton;
    private final JButton addButton;
    private DefaultTableModel availableModel;
    private DefaultTableModel selectedModel;
    final DefaultComboBoxModel comboModel;
    PreferenceStore store;
    final ModuleType moduleType;
    /**
     * Option groups given to show(); populate() walks them in this order to fill both tables.
     */
    private final LabeledOptions[] sources;
    /**
     * Mixes LabeledOptions headers and String values in display order; an element's index here is
     * its sort key in insertSorted.
     */
    private List allValues;
    /**
     * Stays null unless set before the dialog closes; show() then returns the value it was given.
     */
    NamedItemSource chosenResult;
    /**
     * Lazily cached Object.class, used as the column class for the cell renderers.
     */
    private static Class componentClass;

    private ListSelectionDialog(Frame owner, ModuleType key, NamedItemSource initialSelection, LabeledOptions... sources)
    {
        super(owner, Messages.selectionTitle.getText(false), true);
        messageLabel = new JLabel(Messages.selectionLabelText.getText(false));
        availableTable = new JTable();
        selectedTable = new JTable();
        valueCombo = new SelectorComboBox(this);
        okButton = new JButton(Messages.okText.getText(false));
        cancelButton = new JButton(Messages.cancelText.getText(false));
        saveButton = new JButton(Messages.saveText.getText(false));
        deleteButton = new JButton(Messages.deleteText.getText(false));
        removeButton = new JButton("<");
        addButton = new JButton(">");
        comboModel = new DefaultComboBoxModel();
        allValues = new ArrayList();
        // Closing the window disposes it, which lets the blocking setVisible in show() return.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        moduleType = key;
        this.sources = sources;
        buildLayout(initialSelection);
    }

    private void buildLayout(NamedItemSource initialSelection)
    {
        valueCombo.setEditable(true);
        JPanel rootPanel = new JPanel(new BorderLayout(6, 6));
        getContentPane().setLayout(new BorderLayout(6, 6));
        getContentPane().add(rootPanel, "Center");
        rootPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // rootPanel receives three regions: the combo row at North, the tables at Center, OK and
        // Cancel at South.
        JPanel northHost = rootPanel;
        JPanel northPanel = new JPanel(new BorderLayout(6, 6));
        JPanel buttonRow = new JPanel(new GridLayout(1, 3, 6, 6));
        northPanel.add(messageLabel, "West");
        northPanel.add(valueCombo, "Center");
        northPanel.add(buttonRow, "East");
        messageLabel.setLabelFor(valueCombo);
        messageLabel.setDisplayedMnemonic('f');
        saveButton.setMnemonic('s');
        deleteButton.setMnemonic('d');
        ((JTextField) valueCombo.getEditor().getEditorComponent()).setDocument(new Utf8LimitedDocument(50));
        buttonRow.add(saveButton);
        buttonRow.add(deleteButton);
        ((JTextComponent) valueCombo.getEditor().getEditorComponent()).addFocusListener(new FocusRefreshListener(this));
        saveButton.addActionListener(new DeleteItemAction(this));
        deleteButton.addActionListener(new RemoveItemAction(this));
        northHost.add(northPanel, "North");
        JPanel centerHost = rootPanel;
        JPanel tablesPanel = new JPanel(new GridBagLayout());
        JPanel moveButtons = new JPanel(new GridLayout(4, 1, 6, 6));
        moveButtons.add(addButton);
        moveButtons.add(removeButton);
        // Move buttons sit in grid column 1, between the tables at columns 0 and 2.
        tablesPanel.add(moveButtons, new GridBagBuilder(1, 0, (byte) 0).setAnchorCenter().getConstraints());
        tablesPanel.add(new JScrollPane(availableTable), new GridBagBuilder(0, 0, (byte) 0).fillHorizontalExpand().getConstraints());
        tablesPanel.add(new JScrollPane(selectedTable), new GridBagBuilder(2, 0, (byte) 0).fillHorizontalExpand().getConstraints());
        centerHost.add(tablesPanel);
        JTable available = availableTable;
        JTable selected = selectedTable;
        availableModel = new ColumnTableModel(new Object[]{Messages.availableColumnText.getText(false)});
        selectedModel = new ColumnTableModel(new Object[]{Messages.selectedColumnText.getText(false)});
        available.setModel(availableModel);
        selected.setModel(selectedModel);
        // removeButton moves rows from selectedTable to availableTable and addButton the other
        // way; each call also installs the renderer, mouse and selection listeners on its source
        // table, so both tables get them.
        bindMoveButton(removeButton, selectedTable, availableTable);
        bindMoveButton(addButton, availableTable, selectedTable);
        JPanel southHost = rootPanel;
        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel dialogButtons = new JPanel(new GridLayout(1, 2, 6, 6));
        dialogButtons.add(okButton);
        dialogButtons.add(cancelButton);
        southPanel.add(dialogButtons, "East");
        southHost.add(southPanel, "South");
        store = new PreferenceStore(AppPreferences.getSubNode(), NamedItemSource.factory);
        NamedItemSource shownSelection = initialSelection;
        // A titled initial selection is replaced by the version stored under that title, so the
        // tables show the saved contents.
        if (initialSelection.getTitle() != null)
            shownSelection = (NamedItemSource) store.load(moduleType, initialSelection.getTitle());
        for (String existingName : (List<String>) store.listAllNames(moduleType))
            comboModel.addElement("".equals(existingName) ? "<<none>>" : existingName.trim());
        if (shownSelection instanceof EmptyConfig)
            comboModel.setSelectedItem("<<none>>");
        else if (shownSelection.getTitle() == null)
            comboModel.setSelectedItem("");
        else
            comboModel.setSelectedItem(shownSelection.getTitle());
        populate(shownSelection);
        valueCombo.setModel(comboModel);
        JTextComponent editor = (JTextComponent) valueCombo.getEditor().getEditorComponent();
        // Added only after the combo model is in place, so setting the initial selection and model
        // does not reach ValueEditListener.
        editor.getDocument().addDocumentListener(new ValueEditListener(this));
        okButton.addActionListener(new ConfirmActionListener(this));
        DisposeActionListener actionListener = new DisposeActionListener(this);
        cancelButton.addActionListener(actionListener);
        // Sets the initial enabled state; this evaluates currentResult(), so store must already be
        // assigned.
        updateButtons();
        JRootPane dialogRoot = getRootPane();
        KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Escape runs the same DisposeActionListener as Cancel while any component in the dialog
        // has focus.
        dialogRoot.registerKeyboardAction(actionListener, escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        availableTable.addKeyListener(new RightArrowKeyListener(this));
        okButton.setDefaultCapable(true);
        okButton.setMnemonic('O');
        cancelButton.setMnemonic('C');
        getRootPane().setDefaultButton(okButton);
        pack();
        // pack() lays out the components, then the size is fixed at 600 by 600 before centering on
        // the owner.
        setSize(new Dimension(600, 600));
        SwingHelper.centerOnOwner(this);
    }

    final void populate(NamedItemSource refSource)
    {
        // Empties both tables and allValues first, so repeated calls such as loadNamed do not
        // stack rows.
        availableModel.setNumRows(0);
        selectedModel.setNumRows(0);
        allValues.clear();
        LabeledOptions[] sourceArray = sources;
        int sourceCount = sourceArray.length;
        for (int sourceIndex = 0; sourceIndex < sourceCount; ++sourceIndex)
        {
            LabeledOptions source = sourceArray[sourceIndex];
            // Each group contributes its header to both tables before its values.
            addSource(source);
            String[] values = source.getValues();
            int valueCount = values.length;
            for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex)
            {
                String value = values[valueIndex];
                // Values the reference matches go to availableModel, the rest to selectedModel;
                // every value is also appended to allValues.
                if (refSource.matches(value))
                    availableModel.addRow(new Object[]{value});
                else
                    selectedModel.addRow(new Object[]{value});
                allValues.add(value);
            }
        }
        NamedItemSource reference = refSource;
        boolean extraGroupAdded = false;
        // values of the reference that no source offers go into an extra group
        if (!reference.isReadOnly())
            for (String item : (List<String>) reference.getItems())
                if (!allValues.contains(item))
                {
                    // The extra header is added once, and only when at least one extra value
                    // exists.
                    if (!extraGroupAdded)
                    {
                        addSource(new LabeledOptions(Messages.otherValuesText.getText(false)));
                        extraGroupAdded = true;
                    }
                    if (reference.matches(item))
                        availableModel.addRow(new Object[]{item});
                    else
                        selectedModel.addRow(new Object[]{item});
                    allValues.add(item);
                }
    }

    /**
     * Headers are non-String rows, so hasStringRow, hasStringSelection, currentResult and
     * moveSelectedRows skip them; they sit in both tables to title each group.
     */
    private void addSource(LabeledOptions source)
    {
        allValues.add(source);
        availableModel.addRow(new Object[]{source});
        selectedModel.addRow(new Object[]{source});
    }

    NamedItemSource currentResult()
    {
        if (valueCombo.getSelectedItem() == "<<none>>" && !hasStringRow(selectedModel))
            return new EmptyConfig();
        List items = new ArrayList();
        // Collects the String rows of availableModel in table order, skipping group headers.
        for (int i = 0; i < availableModel.getRowCount(); ++i)
        {
            Object value = availableModel.getValueAt(i, 0);
            if (value instanceof String)
            {
                String item = (String) value;
                items.add(item);
            }
        }
        Object selectedItem = comboModel.getSelectedItem();
        String name = "<<none>>".equals(selectedItem) ? "" : ((String) selectedItem).trim();
        PreferenceKeySet result = new PreferenceKeySet(name, items);
        // Keeps the name only when the items equal the configuration stored under it; otherwise
        // the title is null, which updateButtons treats as unsaved changes.
        if (result.equals(store.load(moduleType, name)))
            return result;
        return new PreferenceKeySet(null, items);
    }

    final void updateButtons()
    {
        // Reads the editor's live text rather than the committed combo selection, so the buttons
        // follow typing.
        String item = (String) valueCombo.getEditor().getItem();
        String configName = item.trim();
        boolean isNone = "<<none>>".equals(configName);
        boolean hasAvailable = hasStringRow(availableModel);
        saveButton.setEnabled(!isNone && hasAvailable && configName.length() > 0 && currentResult().getTitle() == null);
        // Delete needs the untrimmed typed text to match a listed name exactly.
        deleteButton.setEnabled(!isNone && comboModel.getIndexOf(item) != -1);
        addButton.setEnabled(hasStringSelection(availableTable));
        removeButton.setEnabled(hasStringSelection(selectedTable));
        // OK is enabled only when the result would contain at least one value.
        okButton.setEnabled(hasStringRow(availableModel));
    }

    /**
     * True if any selected row holds a String; selected header rows alone give false.
     */
    private static boolean hasStringSelection(JTable table)
    {
        int[] selectedRows = table.getSelectedRows();
        int count = selectedRows.length;
        for (int index = 0; index < count; ++index)
        {
            int row = selectedRows[index];
            if (table.getValueAt(row, 0) instanceof String)
                return true;
        }
        return false;
    }

    private static boolean hasStringRow(DefaultTableModel model)
    {
        for (int i = 0; i < model.getRowCount(); ++i)
            if (model.getValueAt(i, 0) instanceof String)
                return true;
        return false;
    }

    private void bindMoveButton(JButton button, JTable source, JTable target)
    {
        button.addActionListener(new TransferActionListener(this, source, target));
        Class componentType;
        if ((componentType = componentClass) == null)
        {
            // The component type of Object[] is Object.class.
            componentType = new Object[0].getClass().getComponentType();
            componentClass = componentType;
        }
        // Registers StatusCellRenderer as the table's default renderer for Object-class columns.
        source.setDefaultRenderer(componentType, new StatusCellRenderer());
        source.addMouseListener(new RowTransferMouseAdapter(this, source, target));
        source.getSelectionModel().addListSelectionListener(new SelectionRefreshListener(this));
    }

    /**
     * Inserts before the first row whose allValues index is at least the value's own. Example:
     * allValues [H, a, b, c], rows [H, c]; inserting b (index 2) passes H (0) and stops at c (3),
     * giving [H, b, c]. A value missing from allValues has index -1 and goes to row 0; if no row
     * qualifies it is appended.
     */
    void insertSorted(DefaultTableModel model, Object value)
    {
        int targetIndex = allValues.indexOf(value);
        for (int row = 0; row < model.getRowCount(); ++row)
            if (allValues.indexOf(model.getValueAt(row, 0)) >= targetIndex)
            {
                model.insertRow(row, new Object[]{value});
                return;
            }
        model.addRow(new Object[]{value});
    }

    final void selectEditorText()
    {
        // Selecting all editor text lets the next keystroke replace the whole name.
        JTextComponent editor = (JTextComponent) valueCombo.getEditor().getEditorComponent();
        editor.setSelectionStart(0);
        editor.setSelectionEnd(editor.getText().length());
    }

    public static NamedItemSource show(JFrame owner, ModuleType panel, NamedItemSource newValue, LabeledOptions... selectedOptions)
    {
        // The dialog is modal, so setVisible blocks until it is disposed.
        ListSelectionDialog dialog = new ListSelectionDialog(owner, panel, newValue, selectedOptions);
        dialog.setVisible(true);
        return dialog.chosenResult == null ?newValue:dialog.chosenResult;
    }

    // Reloads the tables from the stored configuration with the given name.
    void loadNamed(String name)
    {
        populate((NamedItemSource) store.load(moduleType, name));
        selectEditorText();
    }

    // Moves the selected value rows of the source table into the target table, keeping their order.
    void moveSelectedRows(JTable source, JTable target)
    {
        // Indices are gathered first and rows removed only after all inserts, because removing
        // during the scan would shift indices still to be read; the removal order comes from
        // RowIndexComparator.
        TreeSet rowsToRemove = new TreeSet(new RowIndexComparator(this));
        DefaultTableModel sourceModel = (DefaultTableModel) source.getModel();
        DefaultTableModel targetModel = (DefaultTableModel) target.getModel();
        int[] selectedRows = source.getSelectedRows();
        int count = selectedRows.length;
        for (int index = 0; index < count; ++index)
        {
            int row = selectedRows[index];
            Object value = sourceModel.getValueAt(row, 0);
            // Header rows are never moved.
            if (value instanceof String)
            {
                rowsToRemove.add(Integers.box(row));
                insertSorted(targetModel, value);
            }
        }
        for (Integer row : (TreeSet<Integer>) rowsToRemove)
            sourceModel.removeRow(row);
        // With nothing selected afterwards, updateButtons disables both move buttons.
        source.clearSelection();
        updateButtons();
    }

    private void addNameIfMissing(String name)
    {
        // Adds the name only if absent, so this call never adds a duplicate.
        if (comboModel.getIndexOf(name) == -1)
            comboModel.addElement(name);
    }
}
