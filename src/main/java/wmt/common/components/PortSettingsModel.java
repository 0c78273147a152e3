package wmt.common.components;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

import unnamed.AlarmMonitorPanel;
import unnamed.ChannelStore;
import unnamed.ChoiceOptions;
import unnamed.BooleanLabels;
import unnamed.IconCellRenderer;
import unnamed.AttributeKeys;
import unnamed.ModeEnum;
import unnamed.ModeEntry;
import unnamed.OptionKind;
import unnamed.Preconditions;
import unnamed.SerialInterfaceType;
import unnamed.CircuitSlotKey;
import unnamed.SourceType;
import unnamed.StringValidator;
import unnamed.ValueChangeListener2;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * Table model, with accompanying combo box models, for the entries held
 * by a channel store.  Each row of the table corresponds to one entry.
 */
public final class PortSettingsModel 
	extends MonitoringService implements ComboModelHolder
{
	/**
	 * Provides access to the underlying data source, which is the
	 * model we pull all of our entries from.
	 */
	final ChannelStore selectionSource;
	
	/**
	 * Second monitored model; a change in it refreshes the table.
	 */
	final AlarmMonitorPanel selector;
	
	/**
	 * This guy is responsible for most all of our data - our table view model
	 * provides access to all of our rows.
	 */
	final TableViewModel table = TableViews.createTableView(
		new TableAccessor(this));
	
	/**
	 * Index values available for the selected row.
	 */
	DefaultComboBoxModel indexModel = new DefaultComboBoxModel();
	
	/**
	 * Entries available for the selected row.
	 */
	final DefaultComboBoxModel nameModel = new DefaultComboBoxModel();

	/**
	 * Listens for changes to the index model.
	 */
	final ListDataListener indexListener = new ModelDataRelay(this);
	
	/**
	 * Listens for changes to the name model.
	 */
	final ListDataListener nameListener = new ModelDataRelay(this);
	
	/**
	 * Listens for selection changes in our table.
	 */
	private SelectionRelay selectionListener = new SelectionRelay(this);

	/**
	 * Set once the table columns have been created.
	 */
	private boolean initialized = false;

	/**
	 * The last index we selected in our table.
	 */
	private int lastIndex = 0;
	
	/**
	 * Creates a new table model over the supplied channel store.
	 */
	public PortSettingsModel(NamedStateHolder parent, 
		ChannelStore source, AlarmMonitorPanel selector)
	{
		// initialize lower guy, register our sources, which we
		// will use as a basis for our model.
		super(parent);
		// Both sources are required, since changes in either one drive onMonitoredModelChange.
		Preconditions.requireNonNull(source, selector);
		this.selectionSource = source;
		this.selector = selector;
		
		// Each source is both a service dependency and a monitored model; events are told apart by
		// comparing the source reference.
		addServiceDependencies(selectionSource);
		addMonitoredModel(selectionSource);

		addServiceDependencies(this.selector);
		addMonitoredModel(this.selector);		
		
		// follow the selection in our table.
		table.getSelectionModel().addListSelectionListener(selectionListener);
	}	
	
	/**
	 * Retrieves the setting of the selected row.
	 */
	public final ModeEnum getMode()
	{
		// Every accessor uses getRowCount3 as the row index into the store, so all of them act on
		// that same row.
		return selectionSource.getEnumValue(table.getRowCount3());
	}

	/**
	 * Sets the setting of the selected row.
	 */
	public final void setMode(ModeEnum value)
	{
		selectionSource.setEnumValue(table.getRowCount3(), value);
	}

	/**
	 * Retrieves the limit of the selected row.
	 */
	public final ModeEntry getFirstEntry()
	{
		return selectionSource.getRecord(table.getRowCount3());
	}

	/**
	 * Sets the limit of the selected row.
	 */
	public final void setFirstEntry(ModeEntry value)
	{
		selectionSource.setRecord(table.getRowCount3(), value);
	}

	/**
	 * Retrieves the offset of the selected row.
	 */
	public final ModeEntry getSecondEntry()
	{
		return selectionSource.getRecordList(table.getRowCount3());
	}
	
	/**
	 * Passes the supplied offset for the selected row to the store.
	 */
	public final void setSecondEntry(ModeEntry value)
	{
		selectionSource.addRecord(table.getRowCount3(), value);
	}

	/**
	 * Retrieves the policy of the selected row.
	 */
	public final SerialInterfaceType getSerialType()
	{
		return selectionSource.getList(table.getRowCount3());
	}
	
	/**
	 * Sets the policy of the selected row.
	 */
	public final void setSerialType(SerialInterfaceType f)
	{
		selectionSource.setList(table.getRowCount3(), f);
	}
	
	
	/**
	 * Retrieves the current display mode.  This is determined by the 
	 * current context's selected row.
	 */
	public final OptionKind getKind()
	{
		return selectionSource.getValueObject(
			table.getRowCount3());
	}
	
	public final ComboBoxModel getFirstModel()
	{
		return indexModel;
	}
	
	/**
	 * Asks the channel store whether the supplied value, parsed as an
	 * index, is accepted for the selected row.
	 */
	public final boolean isSelectable(Object value)
	{
		int contextIndex;
		
		// check the parsed value against the selected row.
		contextIndex = table.getRowCount3();
		// An unparseable value reaches the store as -1.
		return selectionSource.hasValue(contextIndex, parseIndex(value));
	}

	public final ComboBoxModel getSecondModel()
	{
		return nameModel;
	}
	
	/**
	 * Returns the underlying table model.
	 */
	public final TableModel getSettings()
	{
		return table.getTableModel();
	}
	
	public final ListSelectionModel getSource() {
		return table.getSelectionModel();
	}

	public final boolean hasEntry(int contextIndex)
	{
		return table.isRowSelected(contextIndex);
	}
	
	public final ValueChangeListener2 entryAt(int i)
	{
		return table.getRow(i);
	}
	
	protected final void onMonitoredModelChange(ParameterEvent evt)
	{
		BooleanLabels valueColumnInfo;
		StringValidator titleValidator; 
		IconCellRenderer offsetIconRenderer;
		ChoiceOptions modeOptions;
		ChoiceOptions settingOptions;
		
		// the channel store changed: update our rows and selection.
		if (evt.getSource() == selectionSource)
		{
			// create our columns the first time through.
			if (initialized == false)
			{
				// configure the column info for the value column of our
				// display.
				valueColumnInfo = new BooleanLabels(
					AttributeKeys.TITLE.resolve(false), 
					AttributeKeys.VALUE_LABEL.resolve(false));
					
				// validator for the name column.
				titleValidator = new StringValidator(32);
				
				// renderer for the offset column.
				offsetIconRenderer = new IconCellRenderer(new Dimension(24, 24), 
					SwingConstants.LEFT);
				
				
				// prepare combo boxes for this guy, they need to be
				// initialized to be properly displayed
				settingOptions = new ChoiceOptions(
					selectionSource.getAllTokens(), true, true);

				// Only REVERSE and FORWARD are offered in the mode column.
				modeOptions = new ChoiceOptions(new OptionKind [] {
					OptionKind.REVERSE, OptionKind.FORWARD }, true, true);
				
				// put together our columns.
				table.clearSelection();
				// The seven columns are added in the same order as the seven values of each row
				// built in refreshRows; the two must stay in step.
				table.addColumn(
					AttributeKeys.PORT_LABEL.resolve(false), false, null);
				table.addColumn(
					AttributeKeys.VALUE_LABEL.resolve(false), true,
					valueColumnInfo);
				table.addColumn(
					AttributeKeys.NAME_LABEL.resolve(false), true,
					titleValidator);
				table.addColumn(
					AttributeKeys.SETTING_LABEL.resolve(false), true,
					settingOptions);
				table.addColumn(
					AttributeKeys.MODE_LABEL.resolve(false), true,
					modeOptions);
				table.addColumn(
					AttributeKeys.LIMIT_LABEL.resolve(false), false,
					null);
				table.addColumn(
					AttributeKeys.OFFSET_LABEL.resolve(false), false,
					offsetIconRenderer);
				
				// we're initialized now.
				initialized = true;
			}
			
			// reset our size and selection
			refreshRows();
			// The row and selection are restored before the index and name models are synced to
			// it.
			syncIndexSelection();
			syncNameSelection();
			table.refreshView();
			notifyModelChangeListeners();
		}
		else if (evt.getSource() == selector)
		{
			// the selector fired an event, so refresh the table.
			table.fireTableChanged();
			notifyModelChangeListeners();
		}
	}
	
	/**
	 * Rebuilds the rows when their number no longer matches the size of
	 * the channel store.
	 */
	private void refreshRows()
	{
		TableModel tableModel;
		int newRows;
		
		// one row for every entry of the store.
		newRows = selectionSource.size();
		
		// cache our table model.
		tableModel = table.getTableModel();

		// if our row count doesn't match this value, adjust it
		if (newRows != tableModel.getRowCount())
		{
			// drop all rows and add them again.
			table.clearRows();
			
			// use a 1-based index.
			for (int j = 0; j < newRows; j += 1)
			{
				// the index column is filled in, the rest gets defaults.
				table.addRow(
					new Object[] { new Integer(j + 1), Boolean.FALSE, "",
						SourceType.PRIMARY, OptionKind.FORWARD, "", 
						null });
			}
			
			// apply row 0 when the table isn't empty.
			if (table.getTableModel().getRowCount() > 0)
			{
				table.removeRow(0);
			}
			
			table.fireTableChanged();
		}
		
		// restore our selection at our last index.
		restoreSelection();
	}	


	/**
	 * Keeps our selected index in line with our source selection.
	 */
	final void syncIndexSelection()
	{
		int selected;
		Integer value;
		
		selected = table.getRowCount3();
		
		// -1 means no selection, so the index model is left unchanged.
		if (selected != -1)
		{
			// select the store's index value for this row.
			value = new Integer(selectionSource.getInt(selected));
			indexModel.setSelectedItem(value);
		}
	}
	
	/**
	 * Keeps our selected name in line with our source selection.
	 */
	final void syncNameSelection()
	{
		int selectedRow;
		CircuitSlotKey entry;
		
		restoreSelection();

		// if we have a selected entry, select the matching one from
		// our store.
		selectedRow = table.getRowCount3();
		
		if (selectedRow != -1)
		{
			// save our index we selected to use later.
			lastIndex = selectedRow;

			// grab the entry for the current mapping.
			entry = selectionSource.getEntry(selectedRow);
			nameModel.setSelectedItem(entry);
		}
	}
	
	/**
	 * Parses out an index from a supplied object, -1 if it can't be
	 * parsed.
	 */
	private static int parseIndex(Object subject)
	{
		int parsed;
		
		// -1 is returned for anything that is neither an Integer nor a decimal string, including
		// null, which fails the cast.
		parsed = -1;
		
		try
		{
			// convert a string to an int.
			if (subject instanceof String)
			{
				// Integer.valueOf throws NumberFormatException for text that is not a number, so
				// the result stays -1.
				subject = Integer.valueOf(subject.toString());
			}
			
			parsed = ((Integer)subject).intValue();
		}
		catch(Exception e)
		{
			// nothing to do, it's just a bust.
		}
		
		// return what we've got.
		return parsed;
	}
	
	/**
	 * Falls back to the last selected row when nothing is selected.
	 */
	private void restoreSelection()
	{
		ListSelectionModel selection;
		
		selection = getSource();
		
		if (selection.isSelectionEmpty() && 
			table.getTableModel().getRowCount() > 0)
		{
			table.removeRow(lastIndex);
		}
	}
	
	/**
	 * Refills the index model with the index values of the selected row.
	 * The listener stays detached while no row is selected.
	 */
	final void reloadIndexModel()
	{
		int selected;
		int [] values;
		
		// The listener is removed first so that filling the model does not echo changes back into
		// the store.
		indexModel.removeListDataListener(indexListener);
		selected = table.getRowCount3();
		
		if (selected != -1)
		{
			values = selectionSource.getIndices(selected);
			// A new model instance replaces the old one, so getPortModel must be called again to
			// see it. With no selection, the old model is kept and its listener is left removed.
			indexModel = new DefaultComboBoxModel();
			for (int j = 0; j < values.length; j++)
			{
				indexModel.addElement(new Integer(values[j]));
			}
			syncIndexSelection();
			indexModel.addListDataListener(indexListener);
		}
	}
	
	/**
	 * Refills the name model with all entries of the store.
	 */
	final void reloadNameModel()
	{
		CircuitSlotKey [] entries;
		
		entries = selectionSource.getAll();
		// The listener is detached while the elements are cleared and added again, so the store is
		// not written with transient selections.
		nameModel.removeListDataListener(nameListener);
		nameModel.removeAllElements();
		for (int j = 0; j < entries.length; j++)
		{
			nameModel.addElement(entries[j]);
		}
		nameModel.addListDataListener(nameListener);
		// The selection is synced after the listener is back on.
		syncNameSelection();
	}
	
	/**
	 * Writes the selection of the given combo box model back to the
	 * store for the selected row.
	 */
	final void applySelection(Object source)
	{
		int selected;
		
		selected = table.getRowCount3();
		
		if (source == indexModel)
		{
			try
			{
				// The store may reject the value, including -1 from a failed parse, with
				// IllegalArgumentException; the exception is swallowed.
				selectionSource.setInt(selected,
					parseIndex(indexModel.getSelectedItem()));
			}
			catch(IllegalArgumentException e)
			{
				// rejected by the store, nothing more to do.
				return;
			}
		}
		else if (source == nameModel)
		{
			// The name model only ever holds CircuitSlotKey entries (see reloadNameModel), so the cast
			// holds.
			CircuitSlotKey selectedItem = (CircuitSlotKey)nameModel.getSelectedItem();
			selectionSource.setItem(selected, selectedItem);
		}
	}
	
}
