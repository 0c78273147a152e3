package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

import wmt.common.framework.ValidatedValue;

/**
 * Provides a common implementation for component classes that are a
 * combination of a text field and a selectable list.  The text field
 * is used for the selected text, and the list is accessed by way of
 * a drop-down accessory.
 */
public final class FilteredComboBox extends JComboBox {
	/** A string formatter used for formatting the text items in the list. */
	DecimalFormat formatter = new DecimalFormat();
	Collection items = new ArrayList();

	/**
	 * Creates a new <code>FilteredComboBox</code> with no items.
	 * Initially, the selection is empty
	 */
	public FilteredComboBox() {
		// The model and editor are set once here and are not created again.
		this(new Object[0]);
	}

	/**
	 * Sets the formatter used to format the text which appears in the list
	 * items.
	 *
	 * @param f the formatter to use for the list text items
	 */
	public final void setFormatter(DecimalFormat f) {
		formatter = f;
	}

	/**
	 * Creates a new <code>FilteredComboBox</code> for the specified items.
	 * Initially, the selection is empty.
	 *
	 * @param _items the items to populate the selector with
	 */
	private FilteredComboBox(final Object[] _items) {
		setModel(new NotifyingComboBoxModel(FilteredComboBox.this, _items));
		setEditor(new FilteredComboBoxEditor(FilteredComboBox.this, new ComboEditorChangeListener(FilteredComboBox.this)));
	}

	/**
	 * Gets the instance of <code>FilteredTextField</code> that is being used as the
	 * editor for the combo box.
	 */
	public final FilteredTextField getEditorField() {
		final ComboBoxEditor e = getEditor();
		// The cast below fails if another editor has been installed with setEditor.
		assert e instanceof FilteredComboBoxEditor : "We are assuming only FilteredComboBoxEditor editors are used.";

		return (FilteredTextField)e.getEditorComponent();
	}

	/**
	 * Requests that the object at the given row be selected.  Filtered items
	 * are skipped in the direction of the change; nothing is selected if no
	 * unfiltered item is found.
	 *
	 * @param row the row to select
	 */
	public final void setSelectedIndex(final int row) {
		// With no filter items, the requested row is selected as is.
		if(items.isEmpty()) {
			super.setSelectedIndex(row);
			return;
		}

		final int selectedIndex = getSelectedIndex();

		// Determine the direction we are going if the selected index has valid list
		// data
		final int direction = (selectedIndex < row) ? (+1) : (-1);
		int adjustable = row;
		Object value = getItemAt(adjustable);

		// Skip over filtered items until an unfiltered one or the end of the list
		// is reached.
		while(value != null && hasItem(value) && adjustable >= 0) {
			adjustable += direction;
			value = getItemAt(adjustable);
		}

		if(value != null)
			super.setSelectedIndex(adjustable);
	}

	protected final void notifyListeners() {
		final Object[] listeners = listenerList.getListenerList();
		final StateEvent event = new StateEvent(FilteredComboBox.this);

		// Recreate the event and forward it to all of the listeners
		for(int i = listeners.length - 2; i >= 0; i -= 2) {
			if(listeners[i] == StateEventListener.class)
				((StateEventListener)listeners[i + 1]).onChanged(event);
		}
	}

	/**
	 * Assigns a new collection to the items of the list.
	 *
	 * @param newItems the array of items to assign to the list
	 */
	public final void setItems(final ValidatedValue... newItems) {
		final Collection oldItems = new ArrayList(items);

		items.clear();
		items.addAll(Arrays.asList(newItems));

		// Layout is invalidated only when the contents actually differ, compared element by
		// element in order.
		if(!oldItems.equals(items))
			invalidate();
	}

	/**
	 * Returns <code>true</code> if the specified object is currently in the list
	 * and <code>false</code> otherwise.
	 *
	 * @param item the item to find in the list
	 * @return <code>true</code> if the specified object is currently in the list
	 */
	final boolean hasItem(final Object item) {
		return (findItem(item) != null);
	}

	/**
	 * Attempts to find a filter item for the supplied model object.  If the item
	 * cannot be found, then <code>null</code> is returned.
	 *
	 * @param item the model object to find a match for in the list
	 * @return the directly associated filter item for the model object
	 */
	protected final ValidatedValue findItem(final Object item) {
		if(item == null)
			return null;

		for(final Iterator j = items.iterator(); j.hasNext(); ) {
			final ValidatedValue filter = (ValidatedValue)j.next();

			// A match is made on the wrapped value, not on the filter item itself.
			if(item.equals(filter.getValue()))
				return filter;
		}

		return null;
	}

	public final ListCellRenderer wrapRenderer(final ListCellRenderer r) {
		return new ValidityCellRenderer(FilteredComboBox.this, r);
	}
}
