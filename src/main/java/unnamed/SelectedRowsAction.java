package unnamed;

import java.util.ArrayList;

import portal.publishers.BundleTable;
import portal.publishers.Bundles;
import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

final class SelectedRowsAction
	implements RunnableOperands
{
	/**
	 * Creates a new instance.
	 * @param range the range this action will write to.
	 * @param table the table to read the selected rows
	 *  from.
	 */
	public SelectedRowsAction(
		final BundleTable range,
		final FilterableTable table )
	{
		_range = range;
		_table = table;
	}

	public Operand[] getOperands()
	{
		return new Operand[]{ _range };
	}

	/**
	 * Replaces the whole range with the selected row indexes as view indexes; no selection writes
	 * an empty list.
	 */
	public void run()
	{
		final int[] selected = _table.getTable().getSelectedRows();

		final ArrayList rows = new ArrayList();
		for ( int i = 0; i < selected.length; i++ )
			rows.add( CheckBoxSlotSelectorWidget.boxInteger( selected[i] ) );

		Bundles.setAll(
			_range,
			rows );
	}

	private final FilterableTable _table;
	private final BundleTable _range;
}
