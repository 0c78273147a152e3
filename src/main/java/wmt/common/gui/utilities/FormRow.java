package wmt.common.gui.utilities;

import java.awt.EventQueue;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

import unnamed.AttributeKeys;
import unnamed.FilteredComboBox;
import unnamed.MnemonicManager;
import unnamed.TimeSpinner;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;

/***
 * Holds the label and the components of a single row in a FormPanel.
 */
public class FormRow {
	private FormPanel owner;
	
	JLabel               label;
	private FormItem        item;
	private int           index;
	List            components;
	private HierarchyListener   hierarchyListener;
	private PropertyChangeListener enabledListener;
	// Posted to the Swing event queue after the row changes.
	Runnable                       revalidateTask;
	
	public FormRow(FormPanel owner, FormItem info, int index) {
		this.owner    = owner;

		this.components        = new ArrayList();
		this.hierarchyListener = new HierarchyChangeHandler(this);
		this.enabledListener   = new PropertyChangeHandler(this);
		this.revalidateTask    = new VisibilityUpdater(this);

		this.item  = info;
		this.index = index;
		
		this.label = new JLabel(info.getLabel());
		this.label.setIcon(info.getIcon());
		
		JComponent component = info.getLabelComponent();
		// The label targets the text field inside a FilteredComboBox or TimeSpinner, so its
		// mnemonic focuses the editable part and not the outer component.
		this.label.setLabelFor(
			(component instanceof FilteredComboBox) 
			? ((FilteredComboBox) component).getEditorField() 
			: (component instanceof TimeSpinner)
			   ? ((TimeSpinner) component).getTextField2()
			   : component);
		// Register the label with the helper for its row.
		MnemonicManager helper = owner.helper;
		helper.registerLabel(this.label,info.getRow());
		
		// The label sits at column 0 of the row's grid row; toGridConstraints(int) drops the left
		// inset so the label lines up with the edge.
		owner.addWithoutSlot(this.label, info.toGridConstraints(this.index));
	}

	/**
	 * Leaves every field null; attachComponent on such a row fails on the null owner.
	 */
	public FormRow() {}

	/*** Adds the component of the given item to this row at the given position. */
	public final void attachComponent(final FormItem formItem, int index) {
		JComponent component = formItem.getComponent();
		// The column is the index from addItems and the grid row is this row's own index.
		owner.addWithoutSlot(component,formItem.toGridConstraints(index,this.index));
		
		// Track hierarchy and enabled-state changes of the component.
		component.addHierarchyListener(hierarchyListener);
		// Listens only to the "enabled" property, not to every property change.
		component.addPropertyChangeListener("enabled",enabledListener);
		
		components.add(component);
		// The revalidation is queued, not run, so it happens on the event thread after the current
		// work ends.
		EventQueue.invokeLater(revalidateTask);
	}

	/*** Creates a titled separator panel that stores its value whenever it changes. */
	public static JComponent createPanel() {
		SeparatorPanel outPanel = new SeparatorPanel(false);
		outPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				AttributeKeys.SEPARATOR_TITLE.getText(false, new String[0])),
			BorderFactory.createEmptyBorder(6,12,12,12)));
			
		SaveListener listener = new SaveListener(outPanel);
		outPanel.addListener(listener);
		return outPanel;
	}

	/**
	 * Returns true at once when a non-empty separator preference is stored; otherwise the result
	 * of the separator dialog decides.
	 */
	public static boolean isFirstRun() {
		String properties = AppPreferences.getPref(AppState.SEPARATOR);
		if (properties != null && properties.length() > 0)
			return true;
		else {
			SeparatorDialog dialog = new SeparatorDialog();
			return dialog.showDialog();
		}
	}
}
