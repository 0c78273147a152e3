/*
 * Table model over the given data vectors whose column 0 can never be edited. Every other cell
 * follows DefaultTableModel, which reports all cells editable. The parent argument is not stored.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Locks the first column in table.
 * 
 */
final class FirstColumnLockedTableModel extends DefaultTableModel
{
	FirstColumnLockedTableModel(final CircuitsPanel parent, 
																final Vector data, 
																final Vector columnNames)
	{
		super( data, columnNames );
	}
	
	public boolean isCellEditable(final int row, final int column)
	{
		if (column == 0)
			return false;
		
		if (super.isCellEditable(row, column) == true)
			return true;
		
		return false;
	}

}
