/*
 * Installs cell editors and renderers on a table's columns according to the option entry
 * describing each one. The constructor registers span widths per class. configureColumns walks
 * every column and picks an editor and renderer pair by the entry's type, then passes that type to
 * setColumnSpan. Columns with no entry use their column class for the span lookup.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableColumn;

public final class TableColumnEditorInstaller
{
	public TableColumnEditorInstaller()
	{
		// Registered spans are 5 for range tool tips and size ranges and 0 for boolean labels;
		// other classes get none.
		registerClass(RangeToolTip.class, 5);
		registerClass(BooleanLabels.class, 0);
		registerClass(SizeRange.class, 5);
	}

	public final void configureColumns(IndexedAccess optionsModel, EditableTable table)
	{
		for(int i = 0; i < table.getColumnCount(); i++)
			if(optionsModel.hasEntry(i))
			{
				TableColumn column = table.getColumnModel().getColumn(i);
				ValueChangeListener2 accessor;
				// Type tests run in this order, so an entry implementing several interfaces takes
				// the first matching branch.
				if((accessor = optionsModel.entryAt(i)) instanceof RangeToolTip)
				{
					RangeToolTip hasRange = (RangeToolTip)accessor;

					column.setCellEditor(new TooltipCellEditor(hasRange.getRange(), hasRange.getExtraToolTip()));
					column.setCellRenderer(new AlarmCellRenderer(hasRange.getRange(), hasRange.getExtraToolTip()));
					
					setColumnSpan(table, i, RangeToolTip.class);
				} else
				if(accessor instanceof ChoiceOptions)
				{
					ChoiceOptions hasChoices = (ChoiceOptions)accessor;

					column.setCellEditor(new ComboBoxCellEditor(hasChoices.getChoices()));
					column.setCellRenderer(new ComboBoxCellRenderer(hasChoices.isVisibleIfNotEditable(), hasChoices.isShowAsTextIfNotEditable()));

					setColumnSpan(table, i, ChoiceOptions.class);
				} else
				if(accessor instanceof SizeRange)
				{
					SizeRange hasPossibleValues = (SizeRange)accessor;

					// Sets a renderer only, so the column keeps whichever editor it had.
					column.setCellRenderer(new EnumerationSetRenderer(hasPossibleValues.getMaxSize(), hasPossibleValues.getNumberOfPossibilites(), 1, 1, 2, 0, 1));
					
					setColumnSpan(table, i, SizeRange.class);
				} else
				if(accessor instanceof BooleanLabels)
				{
					BooleanLabels hasCheckBoxes = (BooleanLabels)accessor;

					column.setCellEditor(new CenteredCheckBoxEditor());
					column.setCellRenderer(new CheckBoxCellRenderer(hasCheckBoxes));

					setColumnSpan(table, i, BooleanLabels.class);
			
				} else
				if(accessor instanceof EmptyImplementation)
				{
					column.setCellEditor(new ButtonCellEditor());
					column.setCellRenderer(new EmptyCellRenderer());

					setColumnSpan(table, i, EmptyImplementation.class);
				} else
				if(accessor instanceof StringValidator)
				{
					StringValidator hasValidation = (StringValidator)accessor;

					column.setCellEditor(new TextCellEditor(hasValidation.getMaxStringLength(), hasValidation.allowBlank()));
					column.setCellRenderer(new TributaryCellRenderer());
					
					setColumnSpan(table, i, StringValidator.class);
				} else
				if(accessor instanceof ButtonTextHolder)
				{
					// Button-text and validation columns never reach setColumnSpan.
					ButtonTextHolder buttonText = (ButtonTextHolder)accessor;

					column.setCellRenderer(new BooleanButtonRenderer(null));
					column.setCellEditor(new ButtonPanelCellEditor(null));
				} else
				if(accessor instanceof ValidationWrapper)
				{
					FilterType filter = ((ValidationWrapper)accessor).getValidation();
					column.setCellRenderer(new ValidationCellRenderer(filter, false));
					column.setCellEditor(new ValueCellEditor(filter));
				} else
					assert false;
			} else
			{
				// Only acts if the column's class itself was registered.
				setColumnSpan(table, i, table.getColumnClass(i));
			}
	}

	private void setColumnSpan(EditableTable table, int index, Class forClass)
	{
		// Calls setSpan with the column index, 0, the registered width and true; unregistered
		// classes leave the table unchanged.
		if(columnIndexMap.containsKey(forClass))
			table.setSpan(index, 0, ((Integer)columnIndexMap.get(forClass)).intValue(), true);
	}

	private void registerClass(Class forClass, int span)
	{
		columnIndexMap.put(forClass, new Integer(span));
	}

	/**
	 * Raw map from class to boxed span width, filled only by the constructor.
	 */
	private Map columnIndexMap = new HashMap();
}
