package wmt.common.gui.utilities;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.MnemonicManager;
import unnamed.ToggleablePanel;

/**
 * The FormPanel is a container for form elements, each shown with a text
 * label to its left.  It uses a {@link GridBagLayout} layout.<p>
 * 
 * You add elements to the form by passing FormItem objects to
 * the {@link #addItems(java.util.List)} method.  Items that share the
 * same value share one FormRow and therefore one label.<p>
 */ 
public final class FormPanel extends ToggleablePanel {

	private Map      bindings = new HashMap();
	private List     slots    = new ArrayList();

	private int        pendingCount;
	private int        nextIndex;
	final   MnemonicManager helper;
	
	/***
	 * Create an empty FormPanel.  Once initialized, you can populate it
	 * by calling {@link #addItems(List)}.
	 */
	public FormPanel() { this(new MnemonicManager()); }
		
	private FormPanel(MnemonicManager helper) {
		super(new GridBagLayout());
		this.helper = helper;
	}
	
	/*** Adds the given form items to the panel. */
	public final void addItems(List programInfo) {
		// Each call takes a new, higher index, so every item passed in this call is placed at the
		// same position in its row; a later call places its items further along.
		pendingCount++;
				
		Iterator iProgInfo = programInfo.iterator();
		while(iProgInfo.hasNext()) {
			final FormItem curItem = (FormItem) iProgInfo.next();
			int currentIndex = pendingCount;
			
			assert currentIndex != 0;
			// Rows are keyed by the item's value, which is its label text, so items with an equal
			// label share one row and one label.
			FormRow row = (FormRow) bindings.get(curItem.getValue());
			if(row == null) { row = createBinding(curItem); }
			row.attachComponent(curItem, currentIndex);
			
			EventQueue.invokeLater(row.revalidateTask);
		}
	}
	
	/*** 
	 * Internal hook called by {@link #addItems(List)} to create a new
	 * binding.
	 */
	private FormRow createBinding(final FormItem curItem) {		
		// Figure out the next index.
		while(slots.contains(new Integer(nextIndex))) { nextIndex++; }
		
		// Create a FormRow object from the item and the index,
		// and register it.
		FormRow out = new FormRow(this,curItem,nextIndex++);
		bindings.put(curItem.getValue(),out);
		return out;
	}
	
	/*** 
	 * Records the slot of the given constraints before adding the
	 * component, so that new rows skip it.
	 */
	public final void add(Component comp, Object constraints) {		
		// Records the column before the base add, so a later createBinding sees the slot as taken.
		slots.add(new Integer(
			((GridBagConstraints) constraints).gridy));
		super.add(comp,constraints);
	}

	/*** Adds a component through the base class, without recording a slot. */
	final void addWithoutSlot(Component comp, Object constraints) {
		// Labels and row components pass through here, so the index of a FormRow is never recorded
		// in slots.
		super.add(comp,constraints);
	}
}
