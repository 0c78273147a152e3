/*
 * Read-only, one-column Swing table model that lists the ways a port range can be split in two.
 * Row r shows the two parts from range.split(r) as HTML, each with its pluralized port count and
 * display string, separated by a bold word.
 */
package portal.config.circuits;

import javax.swing.table.AbstractTableModel;

import unnamed.AttributeKeys;
import unnamed.Pair;
import unnamed.StringUtils;

public final class PortRangeTableModel extends AbstractTableModel{
	private final PortRange range;

	public PortRangeTableModel(PortRange range){
		this.range=range;
	}

	public String getColumnName(int column){
		return AttributeKeys.columnName.format(false, new String[0]);
	}

	public int getColumnCount(){
		return 1;
	}

	/**
	 * A range of n ports has n-1 rows, one per split point; a range of 0 or 1 port gives none.
	 */
	public int getRowCount(){
		return Math.max(0, range.getSize()-1);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex){
		return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex){
		Pair ranges=range.split(rowIndex);
		StringBuffer name=new StringBuffer("<html>");
		name.append(StringUtils.pluralize(((PortRange)ranges._x).getSize(), AttributeKeys.portsWord.format(false, new String[0])));
		name.append(" ");
		name.append(((PortRange)ranges._x).getDisplayString());
		name.append(" <b>");
		name.append(AttributeKeys.separatorWord.format(false, new String[0])).append("</b> ");
		name.append(StringUtils.pluralize(((PortRange)ranges._y).getSize(),AttributeKeys.portsWord.format(false, new String[0])));
		name.append(" ");
		name.append(((PortRange)ranges._y).getDisplayString());
		name.append("</html>");
		return name.toString();
	}
}
