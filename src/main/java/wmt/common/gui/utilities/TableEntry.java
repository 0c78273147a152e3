/*
 * Pairs a table with its title in two package-visible fields.
 */
package wmt.common.gui.utilities;

import javax.swing.JTable;

final class TableEntry {
	JTable table;
	String title;
	
	public TableEntry(JTable table, String title) {
		super();
		this.table = table;
		this.title = title;
	}
}
