/*
 * Holds one form entry: a component, the label text and optional icon shown beside it, and the
 * fill and insets used to lay it out. The two toGridConstraints methods turn these settings into
 * GridBagConstraints, one for the component's cell and one for a label in column 0. setVisibleAll
 * shows or hides a list of items, but it only shows items whose lock flag is still set.
 */
package wmt.common.gui.utilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * The FormItem describes a component and the text label placed to the left
 * of it in a FormPanel.
 */

public final class FormItem {
	private final String       label;
	private final int            row;
	private final JComponent    component;
	private final JComponent    labelComponent;
	private final int             fill;
	private final Insets        insets;
	private final ImageIcon       icon;
	/**
	 * Starts equal to the label text. FormPanel groups items by this key, so two items with the
	 * same label share one row and one label.
	 */
	private       Object         value;
	/**
	 * True by default, and lock() sets it false. While it is false, setVisibleAll can hide the
	 * item but never shows it.
	 */
	private boolean             locked = true;

	/**
	 * Defaults: row 0, the component is also the label target, horizontal fill, insets of 0 top, 6
	 * left, 6 bottom and 0 right, and no icon.
	 */
	public FormItem(String label, JComponent component) {
		this(label, 0, component, component, GridBagConstraints.HORIZONTAL,
			new Insets(0, 6, 6, 0), null);
	}

	public FormItem(String label, int row, JComponent component) {
		this(label, row, component, component, GridBagConstraints.HORIZONTAL,
			new Insets(0, 6, 6, 0), null);
	}

	public FormItem(String label, int row, JComponent component,
			JComponent labelComponent) {
		this(label, row, component, labelComponent, GridBagConstraints.HORIZONTAL,
			new Insets(0, 6, 6, 0), null);
	}

	public FormItem(String label, int row, JComponent component, int fill,
			Insets insets) {
		this(label, row, component, component, GridBagConstraints.HORIZONTAL,
			insets, null);
	}

	public FormItem(String label, int row, JComponent component, int fill,
			Insets insets, ImageIcon icon) {
		this(label, row, component, component, fill,
			insets, icon);
	}
	
	private FormItem(String label, int row, JComponent component, 
			JComponent labelComp, int fill, Insets insets, ImageIcon icon) {
		// A null label component falls back to the component itself, so the label then points at
		// the component.
		this.labelComponent  = (labelComp == null) ? component : labelComp;
		this.value           = label;
		this.label           = label;
		this.row             = row;
		this.component       = component;
		this.fill            = fill;
		this.insets          = insets;
		this.icon            = icon;
	}

	/*** Stops {@link #setVisibleAll(List, boolean)} from showing this item. */
	public final void lock(boolean lock) { this.locked = false; }
	
	/*** Accessor. */
	public final ImageIcon getIcon() { return icon; }
	
	/*** Accessor. */
	public final String getLabel() { return label; }

	/*** Accessor. */
	public final int getRow() { return row; }

	/*** Accessor. */
	public final JComponent getComponent() { return component; }

	/*** Returns constraints for multi-column layout. */
	public final GridBagConstraints toGridConstraints(int row, int column) {
		// gridx comes from the row argument and gridy from the column argument; for example, (2,
		// 5) places the cell at x 2, y 5. Zero weights keep the cell at its preferred size.
		GridBagConstraints c = new GridBagConstraints(row, column, 1, 1,
			0.000, 0.00, GridBagConstraints.NORTHWEST, fill, insets, 0, 0);
		return c;
	}
	
	/*** Invoked for single-column layout. */
	public final GridBagConstraints toGridConstraints(int row) {
		// Drops the left inset so the label sits flush left; the default insets (0, 6, 6, 0)
		// become (0, 0, 6, 0).
		Insets           altInsets = 
			new Insets(insets.top, 0, insets.bottom, insets.right);
		GridBagConstraints      out = 
			new GridBagConstraints(0, row, 1, 1, 0.000, 0.00, 
			GridBagConstraints.NORTHWEST, fill, altInsets, 0, 0);
		return out;
	}
	
	/*** Shows or hides the components of the given items. */
	public static void setVisibleAll(List after, boolean display) {
		Iterator iAfterItems = after.iterator();
		while(iAfterItems.hasNext()) {
			// The cast throws ClassCastException if the list holds anything other than FormItem
			// objects.
			FormItem curItem = (FormItem) iAfterItems.next();
			
			// Unlocked items are only ever hidden, never shown.
			if(curItem.locked || !display) { 
				curItem.getComponent().setVisible(display); 
			}
		}
	}
	
	/*** Accessor. */
	public final Object getValue() { return value; }
	
	/*** Accessor. */
	public final JComponent getLabelComponent() { return labelComponent; }
}
