/*
 * Table column built with false for the base class flag; it renders every cell with one shared
 * ComponentSummaryRenderer and returns null as its cell editor.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class ComponentSummaryColumn extends AbstractTableColumn {

    private final ComponentSummaryRenderer renderer = new ComponentSummaryRenderer(this);

	public ComponentSummaryColumn (String caption, portal.publishers.Attribute attr) {
		super(caption, attr, false);
	}

	public final TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public final TableCellEditor getCellEditor() {
		return null;
	}

}
