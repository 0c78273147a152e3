/*
 * Builds a Swing panel with a selection table in a scroll pane and select-all and fill buttons,
 * then binds it to an external source, selection model, table model and filler. bind installs the
 * models and registers a SelectionEnabler again. fill and fillRows reconfigure the table columns
 * through a TableColumnEditorInstaller. The table, scroll pane and both buttons share one
 * ComponentValidityGroup, so setControlsEnabled switches them together. Two static array helpers
 * for concatenation and equality lookup sit alongside.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import wmt.common.components.Activatable;
import wmt.common.gui.utilities.ActionIcons;

public class AutoFillPanel {
	private JPanel panel;
	EditableTable table;
	private ListSelectionListener selectionListener;
	JButton fillButton;
	private JButton selectAllButton;
	private JScrollPane scrollPane;
	private TableColumnEditorInstaller fillHelper;
	Activatable source;
	ListSelectionModel selectionModel;
	private IndexedAccess filler;
	ComponentValidityGroup editorController;
	private MnemonicManager buttonBinder;

    public AutoFillPanel(JLabel label) {
    	this(label, new MnemonicManager());
    }
    /**
     * Creates every widget, wires both buttons to listeners built on this panel, and lays them
     * out; the public constructor supplies a fresh MnemonicManager.
     */
    private AutoFillPanel(final JLabel label, final MnemonicManager buttonBinder) {
        this.panel = new JPanel(new GridBagLayout());
        this.table = new EditableTable(true);
        this.fillButton = new JButton();
        this.selectAllButton = new JButton();
        this.scrollPane = new JScrollPane();
        this.fillHelper = new TableColumnEditorInstaller();
        this.editorController = new ComponentValidityGroup();
        this.buttonBinder = buttonBinder;

        this.table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        this.table.getTableHeader().setReorderingAllowed(false);
        table.setName("AutoFillSelectionTable");
        this.selectAllButton.setName("SelectAllButton");
        this.selectAllButton.setText(AttributeKeys.SELECT_ALL.format(false, new String[0]));
        this.buttonBinder.registerButton(this.selectAllButton, 65);
        this.selectAllButton.setToolTipText(AttributeKeys.SELECT_ALL_TOOLTIP.format(false, new String[0]));
        this.selectAllButton.addActionListener(new SelectAllRowsListener(this));
        this.fillButton.setName("FillSelectionButton");
        this.fillButton.setIcon(ActionIcons.autofillIcon16.loadIcon(this, false));
        this.fillButton.setText(AttributeKeys.FILL_SELECTION.format(false, new String[0]));
        this.buttonBinder.registerButton(this.fillButton, 83);
        this.fillButton.setToolTipText(AttributeKeys.FILL_SELECTION_TOOLTIP.format(false, new String[0]));
        this.fillButton.addActionListener(new ApplyActionListener(this));
        this.selectionListener = new SelectionEnabler(this);

        label.setLabelFor(this.table);
        this.editorController.addComponent(this.table);
        this.editorController.addComponent(this.scrollPane);
        this.editorController.addComponent(this.fillButton);
        this.editorController.addComponent(this.selectAllButton);
        this.scrollPane.getViewport().add(this.table);
        // The scroll pane spans all three grid columns in row 0 and takes the vertical weight. In
        // row 1 the spacer takes all the horizontal weight, which pushes both buttons to the
        // right.
        this.panel.add(this.scrollPane, new GridBagConstraints(0, 0, 3, 1, 0.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.panel.add(new SpacerPanel(), new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.panel.add(this.selectAllButton, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        this.panel.add(this.fillButton, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 6, 0, 0), 0, 0));
    }
    /**
     * Should run before fill or fillRows, because both pass the filler stored here to the column
     * installer.
     */
    public final void bind(Activatable source, ListSelectionModel selection, TableModel model, IndexedAccess filler) {
    	Object[] iterable = new Object[]{source, selection, model, filler};
    	Preconditions.requireNonNull(iterable);
        this.source = source;
        this.selectionModel = selection;
        this.filler = filler;
        this.table.setModel(model);
        this.table.setSelectionModel(this.selectionModel);
        // Removing first keeps repeated bind calls from registering the same listener twice on one
        // selection model.
        this.selectionModel.removeListSelectionListener(this.selectionListener);
        this.selectionModel.addListSelectionListener(this.selectionListener);
        // Runs the listener once with no event, so the dependent state matches the current
        // selection without waiting for a change.
        this.selectionListener.valueChanged(null);
    }
	/**
	 * index, selection and filled are parallel arrays. The loop runs over index.length, so the
	 * other two must be at least as long. Columns are configured only when the table has more than
	 * two columns.
	 */
	public final void fillRows(int[] index, int[] selection, int[] filled) {
        this.fillHelper.configureColumns(this.filler, this.table);
        this.table.setColumnState(0, true);
        if(this.table.getColumnCount() > 2) {
            for(int i = 0; i < index.length; ++i) {
                this.table.configureColumn(index[i], selection[i], filled[i], true, true);
            }
        }
	}
    /**
     * Same steps as fillRows, but with fixed settings for columns 0 and 3 instead of
     * caller-supplied arrays.
     */
    public final void fill() {
        fillHelper.configureColumns(filler, table);
        table.setColumnState(0, true);
        if (table.getColumnCount() > 2) {
            table.configureColumn(0, 0, 0, true, true);
        	table.configureColumn(3, 0, 10, true, true);
        }
    }

    /**
     * Passes the flag to the group's visible state, which covers the table, scroll pane and both
     * buttons at once.
     */
    public final void setControlsEnabled(boolean flag) {
        editorController.setVisibleState(flag);
    }

    public final JComponent getPanel() {
        return panel;
    }

    /**
     * Compares by reference, so an equal but distinct model returns false.
     */
    public final boolean isModelCurrent(TableModel tablemodel) {
        if(table.getModel() == tablemodel)
            return true;
        else
            return false;
    }

    public final void stopEditing() {
        commitEdit();
    }

    /**
     * Asks the active cell editor to stop, which commits its pending value to the model; with no
     * edit in progress nothing happens.
     */
    final void commitEdit() {
    	TableCellEditor editor;
        if((editor = this.table.getCellEditor()) != null) {
            editor.stopCellEditing();
        }
    }
	/**
	 * Leaves every field unset, so panel, table and buttons stay null.
	 */
	public AutoFillPanel() {
	}
	
    /**
     * Copies first and then each array of rest into one list and returns it in an array of first's
     * runtime type. For example, a String[] of "a" plus a String[] of "b","c" gives a new String[]
     * of "a","b","c". When rest adds nothing, the list fits and first itself is returned.
     */
    public static Object[] concat(Object[] first, Object[]... rest)
    {
        ArrayList arraylist = new ArrayList();
        arraylist.addAll(Arrays.asList(first));
        Object[][] arrays;
        int count = (arrays = rest).length;
        for(int j = 0; j < count; j++)
        {
            Object[] array = arrays[j];
            arraylist.addAll(Arrays.asList(array));
        }
        return arraylist.toArray(first);
    }
    /**
     * Calls equals on each element in turn, so a null element reached before a match throws
     * NullPointerException; an empty array returns false.
     */
    public static boolean contains(Object obj, Object[] items)
    {
        Object[] array;
        int count = (array = items).length;
        for(int i = 0; i < count; i++)
        {
            Object item = array[i];
            if(item.equals(obj))
                return true;
        }

        return false;
    }
}
