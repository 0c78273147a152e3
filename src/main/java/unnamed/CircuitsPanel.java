/*
 * Builds a modal dialog for editing a CircuitGroup: a name field with a default-name button sits
 * above a two-column table of row numbers starting at 1 and circuit names. editCircuits assembles
 * and shows the dialog, blocks until it closes, and then returns whatever groupHolder[0] holds.
 * The OK listener receives that holder, and buildGroup turns the panel's name field and second
 * table column into a new CircuitGroup. Cancel and Escape only get the dialog, so they return the
 * group that was passed in. stopEditing commits any pending cell edit.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import portal.config.circuits.CircuitGroup;
import wmt.common.gui.utilities.SwingHelper;
import syviza.definition.Definitions;

public final class CircuitsPanel extends JPanel {
	private final JLabel titleLabel;
	final FilteredTextField nameField;
	final EditableTable table = new EditableTable();
	private TableCellEditor cellEditor;
	
	private CircuitsPanel(CircuitGroup group) {
		super(new BorderLayout(6,6));
		LocalizedString bundleString;
		String nameKey = "CIRC_BUNDLE_NAME";
		titleLabel = new JLabel((bundleString = AttributeKeys.getConstant(nameKey)).resolve(false, 
				new String[0]));
		nameField = new FilteredTextField();
		nameField.setText(group.getName());
		// Caps the typed group name at the maximum size of the circuit-name definition.
		nameField.setMaxLength(Definitions.circuitName.getMaxSize());
		JPanel top = new JPanel(new BorderLayout(6,6));
		top.add(titleLabel,BorderLayout.WEST);
		top.add(nameField,BorderLayout.CENTER);
		LocalizedString defaultString;
		JButton defaultButton = new JButton((defaultString = 
			AttributeKeys.defaultText).resolve(false, new String[0]));
		top.add(defaultButton,BorderLayout.EAST);
		defaultButton.addActionListener(new DefaultCircuitNameListener(this));
		add(top,BorderLayout.NORTH);
		add(new JScrollPane(this.table));
		Vector<Vector<Object>> values = new Vector<Vector<Object>>();
		Vector<String> columns = new Vector<String>();
		columns.add((bundleString=AttributeKeys.headerFirst).resolve(false, 
				new String[0]));
		columns.add((bundleString=AttributeKeys.headerSecond).resolve(false,new String[0]));
		// Numbering starts at 1, so the first circuit name gets 1 in column 0 and the tenth gets
		// 10.
		int index = 1;
		Iterator i = group.getCircuitNames().iterator();
		while (i.hasNext()) {
			Vector<Object> row = new Vector<Object>();
			row.add(CheckBoxSlotSelectorWidget.boxInteger(index));
			// The cast expects getCircuitNames to yield Strings, and any other element type throws
			// ClassCastException here.
			row.add((String)i.next());
			values.add(row);
			++index;
		}
		// A single editor, taken from a PublisherColumn on the name column and capped at that
		// column's maximum size, is shared by both the String and the Object default editor below.
		cellEditor = new PublisherColumn("",Definitions.nameColumn,true,
				Definitions.nameColumn.getMaxSize(),new ToStringConverter(),
				new AnyTextValidator()).getCellEditor();
		FirstColumnLockedTableModel tableModel = new FirstColumnLockedTableModel(this,
				values,columns);
		table.setModel(tableModel);
		table.configure(0,10,6,true);
		Class<?> cellClass;
		// The Class objects are found lazily through the component type of an empty array and
		// cached in the static fields. Mapping both String and Object to one editor means cells of
		// either class edit the same way.
		table.setDefaultEditor(cellClass = (stringClass != null) ? stringClass : 
			(stringClass=new String[0].getClass().getComponentType()), cellEditor);
		Class<?> objClass;
		table.setDefaultEditor(objClass=(objectClass!=null) ? objectClass : 
		(objectClass=new Object[0].getClass().getComponentType()),cellEditor);
	
	}
	
	public static CircuitGroup editCircuits(Frame owner,CircuitGroup group) {
		LocalizedString string;
		JDialog dialog = new JDialog(owner,(string=AttributeKeys.dialogTitle).resolve(false, 
				new String[0]),true);
		JPanel master = new JPanel(new BorderLayout(6,6));
		dialog.setContentPane(master);
		JPanel buttonPanel = new JPanel(new BorderLayout());
		JPanel southPanel = new JPanel(new GridLayout(1,2,6,6));
		JButton okButton = new JButton((string=AttributeKeys.okText).resolve(false, 
				new String[0]));
		JButton cancelButton = new JButton((string=AttributeKeys.cancelText).
				resolve(false, new String[0]));
		// A one-element array lets the OK listener replace the result that is read after the modal
		// dialog returns.
		CircuitGroup[] groupHolder = { group };
		final CircuitsPanel circuitsPanel = new CircuitsPanel(group);
		master.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		okButton.setDefaultCapable(true);
		// Pressing Enter triggers OK through the root pane's default button.
		dialog.getRootPane().setDefaultButton(okButton);
		southPanel.add(okButton);
		southPanel.add(cancelButton);
		buttonPanel.add(southPanel,BorderLayout.EAST);
		okButton.addActionListener(new CircuitGroupOkListener(circuitsPanel,groupHolder,dialog));
		SwingHelper.bindKey(dialog.getRootPane(),KeyEvent.VK_ESCAPE,new CloseListener(dialog));
		cancelButton.addActionListener(new CloseListener(dialog));
		dialog.getContentPane().add(circuitsPanel,BorderLayout.CENTER);
		dialog.getContentPane().add(buttonPanel,BorderLayout.SOUTH);
		dialog.pack();
		SwingHelper.centerOnOwner(dialog);
		// Because the dialog is modal, setVisible blocks here, and the return below runs only
		// after the dialog has closed.
		dialog.setVisible(true);
		return groupHolder[0];
		
	}
	
	/**
	 * Stops the panel's own editor first and then whatever editor the table currently reports,
	 * which may be the same instance.
	 */
	public final void stopEditing() {
		if(cellEditor!=null) {
			cellEditor.stopCellEditing();
		}
		TableCellEditor editor;
		if((editor = table.getCellEditor())!=null) {
			editor.stopCellEditing();
		}
	}

	// Builds a new group from the edited name and the circuit names of the table.
	static CircuitGroup buildGroup(CircuitsPanel panel) {
		List<String> names = new ArrayList<String>();
		TableModel model = panel.table.getModel();
		// Reads column 1 row by row, so the names keep table order, and an empty (null) cell adds
		// null.
		for (int row = 0; row < model.getRowCount(); row++) {
			names.add((String) model.getValueAt(row, 1));
		}
		return new CircuitGroup(panel.nameField.getText(), names);
	}

	/**
	 * These caches are filled on first use by the constructor's default-editor lookups and shared
	 * by all panels.
	 */
	private static Class<?> objectClass;
	private static Class<?> stringClass;
}
