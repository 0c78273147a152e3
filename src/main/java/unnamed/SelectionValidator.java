package unnamed;

/**
 * Allows a table property to vet a change of a selection value.
 */
public interface SelectionValidator
{
	/**
	 * Vets a change of the selection in a table column.
	 * 
	 * @param column the table column being edited
	 * @param oldValue the state in the column before the edit
	 * @param newValue the state in the column after the edit
	 * 
	 * @return whether the change is accepted
	 */
	boolean validate(TableColumnSpec column, Object oldValue, Object newValue);
}
