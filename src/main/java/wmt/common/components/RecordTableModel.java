/*
 * Table model that reads cell values on demand from the record and selection models, while low and
 * high limits are read and written in the summary model at the selected index. All three models
 * are dependencies and monitored models, so any change reaches onMonitoredModelChange, which
 * resizes the rows when counts drift and notifies listeners.
 */
package wmt.common.components;

import java.awt.Dimension;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import unnamed.AlarmMonitorPanel;
import unnamed.AttributeKeys;
import unnamed.ChannelStore;
import unnamed.DiagnosticControlState;
import unnamed.IconCellRenderer;
import unnamed.Preconditions;
import unnamed.StringValidator;
import unnamed.ValueList;

import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
Table model with one row per summary entry, showing its number, the record name
and the state; values cannot be set through this model.
*/
public final class RecordTableModel extends TableComponent implements PortSelector
{
	private final ChannelStore recordModel;
	private final AlarmMonitorPanel selectionModel;
	private final ValueList summaryModel;

	private boolean initialized = false;

	public RecordTableModel(ChannelStore recordModel, ValueList summaryModel, AlarmMonitorPanel selectionModel, NamedStateHolder stateHolder)
	{
		super(stateHolder);

		Preconditions.requireNonNull(recordModel, summaryModel, selectionModel);

		this.recordModel = recordModel;
		this.selectionModel = selectionModel;
		this.summaryModel = summaryModel;

		// With single selection, the index used by the limit accessors names exactly one summary
		// entry.
		getSource().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		getSource().addListSelectionListener(new SelectionChangeForwarder(this));

		addServiceDependencies(this.recordModel);
		addServiceDependencies(this.selectionModel);
		addServiceDependencies(this.summaryModel);
		addMonitoredModel(this.recordModel);
		addMonitoredModel(this.selectionModel);
		addMonitoredModel(this.summaryModel);
	}

	/**
	 * Rows are rebuilt only when the summary count differs from the table's row count, so a change
	 * that keeps the size reuses the existing rows and only refreshes values.
	 */
	protected final void onMonitoredModelChange(ParameterEvent event)
	{
		Object source;
		// A record or selection change also calls deleteSelected before notifying; a summary
		// change does not.
		if ((source = event.getSource()) == recordModel)
		{
			boolean sizesMatch = getSettings().getRowCount() == summaryModel.size();
			if (!sizesMatch)
			{
				rebuildRows();
			}

			deleteSelected();
			notifyModelChangeListeners();

		} else if (source == selectionModel)
		{
			deleteSelected();
			notifyModelChangeListeners();

		} else if (source == summaryModel)
		{
			if (getSettings().getRowCount() != summaryModel.size())
			{
				rebuildRows();
			}
			notifyModelChangeListeners();
		} else
		{
			// Any other source is unexpected and fails only when assertions are enabled.
			assert false;
		}
	}

	protected final void onPrepareService()
	{
		// Columns are added only on the first prepare; later calls only repeat ensureSelection
		// before the superclass runs.
		if (!initialized)
		{
			initialized = true;
			selectAll();

			IconCellRenderer stateRenderer = new IconCellRenderer(new Dimension(24, 24), SwingConstants.LEFT);

			addColumn(AttributeKeys.COLUMN_INDEX.format(false, new String[0]), false, null);
			addColumn(AttributeKeys.COLUMN_NAME.format(false, new String[0]), false, new StringValidator(128));
			addColumn(AttributeKeys.COLUMN_STATE.format(false, new String[0]), false, stateRenderer);

			rebuildRows();
		}
		ensureSelection();
		super.onPrepareService();
	}

	protected final Object computeValue(int row, int field)
	{
		switch (field)
		{
			case 0:
				// Column 0 shows a one-based number, so row 0 displays 1 and row 9 displays 10;
				// any column beyond 2 throws IndexOutOfBoundsException.
				return new Integer(row + 1);
			case 1:
				return recordModel.getString(row);
			case 2:
				return selectionModel.getState(row);
			default:
				throw new IndexOutOfBoundsException("Column " + field + " unknown!");
		}
	}

	public final void rejectSetValue()
	{
		assert false : "setValueAt shouldn't be called for this model!";
	}

	public final boolean isConfigured()
	{
		return summaryModel.size() > 0;
	}

	public final DiagnosticControlState getLowLimit()
	{
		return summaryModel.get(selectedIndex());
	}

	public final DiagnosticControlState getHighLimit()
	{
		return summaryModel.getSecondary(selectedIndex());
	}

	public final void setLowLimit(DiagnosticControlState limit)
	{
		summaryModel.set(selectedIndex(), limit);
	}

	public final void setHighLimit(DiagnosticControlState limit)
	{
		summaryModel.setSecondary(selectedIndex(), limit);
	}

	/**
	 * Every limit accessor goes through here, so ensureSelection runs before the index is read
	 * from getRowCount2.
	 */
	private int selectedIndex()
	{
		ensureSelection();
		return getRowCount2();
	}

	private void ensureSelection()
	{
		// Acts only when rows exist and nothing is selected; an empty table or an existing
		// selection is left alone.
		if (getSettings().getRowCount() > 0 && getSource().isSelectionEmpty())
		{
			sortByColumn(0);
		}
	}

	private void rebuildRows()
	{
		clearTable();
		// Each row is a placeholder of three null cells. After clearTable, the row count equals
		// summaryModel.size(), which the size checks above compare against.
		for (int k = 0; k < summaryModel.size(); k++)
		{
			Object[] row = new Object[3];
			addItems(row);
		}
	}
}
