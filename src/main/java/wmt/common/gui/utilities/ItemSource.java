package wmt.common.gui.utilities;

import java.util.List;

/*******************************************************************************
 * Supplies a list of items.
 ******************************************************************************/
public interface ItemSource {
	/*** Accessor. */
	public List getItems();
	
}
