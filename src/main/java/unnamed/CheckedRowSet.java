/*
 * Wraps a ColumnTable and forwards every call to it unchanged except setValue. setValue first asks
 * the DependentValueRule for a Row tied to the column and the new value, then writes the value to
 * the wrapped table. If the rule gave a Row, that Row is then pointed at the written row of the
 * wrapped table.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Diagnostics;
import portal.publishers.Row;

final class CheckedRowSet implements ColumnTable {
	private ColumnTable delegate;
	private DependentValueRule validator;
	
	CheckedRowSet(ColumnTable delegate,DependentValueRule validator) {
		this.delegate = delegate;
		this.validator = validator;
	}
	public boolean isReadOnly() {
		return delegate.isReadOnly();
	}
	public boolean isBound() {
		return this.delegate.isBound();
	}
	
	public Diagnostics getState() {
		return delegate.getState();
	}
	
	public void addListener(Notifiable listener) {
		delegate.addListener(listener);
	}
	
	public void removeListener(Notifiable listener) {
		delegate.removeListener(listener);
	}
	
	public boolean hasListeners() {
		return delegate.hasListeners();
	}
	
	public Attribute[] getColumns() {
		return delegate.getColumns();
	}
	
	public Object getValue(int row,Attribute col) {
		return delegate.getValue(row, col);
	}
	
	public boolean setValue(int row,Attribute col, Object new_value) {
		Row check;
		// The rule is resolved before the write, and a null result means no dependent Row is
		// updated.
		check = validator.resolve(col,new_value);
		boolean result;
		result = delegate.setValue(row,col,new_value);
		// setRow runs whether or not the write reported success, and the write's boolean is
		// returned unchanged.
		if(check!=null) {
			check.setRow(delegate, row);
		}
		return result;
	}
	
	public int getRowCount() {
		return delegate.getRowCount();
	}
}
