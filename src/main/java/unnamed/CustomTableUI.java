/*
 * A table UI whose mouse input listener is a TableDragBlocker built with this UI.
 */
package unnamed;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

public final class CustomTableUI extends BasicTableUI
{
	protected final MouseInputListener createMouseInputListener()
	{
		return new TableDragBlocker(this);
	}
}
