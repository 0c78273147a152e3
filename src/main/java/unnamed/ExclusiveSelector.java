package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.NamedPublisher;
import portal.publishers.OperandWrapper;
import portal.publishers.ParameterSet;
import portal.publishers.ParameterizedPublisher;
import portal.publishers.Publisher;
import portal.publishers.SimpleColumnTable;
import portal.publishers.Subscription;
import wmt.common.framework.ModuleType;
import syviza.definition.ObjectDef;
import syviza.definition.StandardDefinitions;

/**
 * Boolean publisher for one slot, backed by the value source or by the option table's selection
 * column, depending on the port mode.
 */
public
final
class ExclusiveSelector
	implements DescribedTreeNode, Publisher
{
	final Publisher valueSource;
	/**
	 * The table of options holding the selection column; {@code null} when the
	 * policy describes a channel.
	 */
	final ColumnTable options;
	final FlagPublisher group = new FlagPublisher();
	final Slot policy;
	final Publisher modeSource;

	private
	ExclusiveSelector(
		Publisher modeSource,
		ColumnTable options,
		Publisher booleanModel,
		Slot policy)
	{
		super();
		// Channel policies never touch the option table, so it is dropped here and every later
		// table access sits behind an isChannel check.
		this.options = policy.isChannel()? null: options;
		this.modeSource = modeSource;
		this.valueSource = booleanModel;
		this.policy = policy;
	
		RefreshCallback refresh = new RefreshCallback(this);
		ActionDelegate action = new ActionDelegate(this);
		// Value and table changes trigger a refresh; mode changes go to the action delegate
		// instead.
		if (this.policy.isChannel())
		{
			group.subscribe(
				new Subscription(this.valueSource, refresh),
				new Subscription(this.modeSource, action));
		}
		else
		{
			group.subscribe(
				new Subscription(new OperandWrapper(this.options) , refresh),
				new Subscription(this.valueSource, refresh),
				new Subscription(this.modeSource, action));			
		}
	}

	/**
	 * Unless exactly one option is selected, selects the first option and
	 * deselects all others.
	 * 
	 * @return whether the selection was changed
	 */
	final boolean normalizeSelection() 
	{
		// Channel policies hold no table, so there is nothing to normalize.
		if (this.policy.isChannel())
			return false;
		boolean modified = false;
		int limit = 0;
		for (int i = 0; i < this.options.getRowCount(); ++i)
		{
			// Unboxing throws if a row holds null in the selection column.
			Boolean selected = (Boolean)this.options.getValue(i, selectionKey);
			if (selected)
				++limit;
		}
		// Zero or several selected rows both reset to row 0 selected; with an empty table the
		// setValue on row 0 still runs.
		if (limit != 1)
		{
			modified = this.options.setValue(0, selectionKey, Boolean.TRUE);
			for (int i = 1; i < this.options.getRowCount(); ++i)
			{
				// setValue is called first so every row is cleared even after modified becomes
				// true.
				modified = this.options.setValue(i, selectionKey, Boolean.FALSE) || modified;
			}
		}
		return modified;
	}
	
	/**
	 * Apply the Boolean selection value to the value source or to the option table,
	 * depending on the current port mode.
	 * 
	 * @param value the new setting
	 *  
	 * @return whether the value differs from the previous value
	 */
	private
	boolean applyValue(Boolean value)
	{
		// The finally block ends the transaction on the early channel returns as well.
		try
		{
			TransactionManager.begin();
			Status mode = (Status)this.modeSource.getValue();
			// Read before any write so the return value compares against the value shown before
			// this call.
			Boolean previousValue = (Boolean)this.group.getValue();
			if (!mode.isAggregated())
			{
				this.valueSource.setValue(value);
			}
			else if (mode.isSlave())
			{
				if (this.policy.isChannel())
					return false;
				
				if (Boolean.TRUE.equals(value))
				{
					for (int i = 0; i < this.options.getRowCount(); ++i)
					{
						// Selecting in slave mode makes this slot's row the only selected one;
						// deselecting falls back to normalizeSelection.
						this.options.setValue(i, selectionKey, IncrementOperation.toBoolean(i == this.policy.getNumber()));
					}
				}
				else
				{
					this.normalizeSelection();
				}
			}
			else // aggregated and not slave mode
			{
				if (this.policy.isChannel())
					return false;
				this.options.setValue(this.policy.getNumber(), selectionKey, value);
			}
			this.group.setValue(value);
			
			// Null-safe, so a change from null to FALSE counts as a change.
			return !Preconditions.equalsNullSafe(previousValue, value);
			
		}
		finally
		{
			TransactionManager.end();
		}
	}
	
	public
	boolean hasPending()
	{
		return this.group.hasPending();
	}

	public
	boolean isActive()
	{
		if (policy.isChannel())
		{
			if (this.modeSource.isActive() || this.valueSource.isActive())
				return true;
		}
		else
		{
			// Channel policies skip the option table, which is null for them.
			if (this.modeSource.isActive() || this.options.hasListeners() || this.valueSource.isActive())
				return true;
		}
		return false;
	}
	
	public
	boolean isBound()
	{
		return this.group.isValid();
	}

	public
	Diagnostics getGroupState()
	{
		return this.group.getDiagnostics();
	}


	public
	void addListener(final Notifiable listener)
	{
		this.group.addListener(listener);
	}

	public
	void removeListener(Notifiable listener)
	{
		this.group.removeListener(listener);
	}
	
	public
	boolean isDirty()
	{
		return this.group.isDirty();
	}
	
	static ObjectDef selectionKey = StandardDefinitions.SELECTION;
	
	/**
	 * Build a selector and wrap it up as a named property row.
	 * 
	 * @param factory to build the selector commands
	 * @param root the framework node the selector belongs to
	 * @param selectionSource the publisher of the Boolean selection value
	 * @param policy the configuration
	 * @return the named row for this selector
	 */
	public static
	Publisher create(
		ProtocolFactory factory,
		FrameworkNode root,
		Publisher selectionSource,
		Slot policy)
	{
		// Find the options that need to be contained within this property.
		Scope base = new Scope(factory, root);
		ColumnTable options;
		{
			ParameterSet parameters = base.getParameters(new ObjectDef[] {selectionKey});
			Publisher part = base.getPublisher(StandardDefinitions.PART);
			options =
				new ParameterizedPublisher(
					part,
					parameters,
					new SimpleColumnTable(
						new ColumnSpec(4, selectionKey)));
		}
		
		Publisher modeSource = EthernetModeOperation.buildChooser(new Scope(factory, root));
		ExclusiveSelector control = new ExclusiveSelector(modeSource, options, selectionSource, policy);

		Scope namePart = new Scope(factory, root);
		NamedPublisher propertyRow = new NamedPublisher("", CircuitViewModel.forContext(namePart).getPrimary(), control);
		propertyRow.setProperty(ModuleType.DAC_GE3, Constant.NULL);
		return propertyRow;
	}
	
	public static Publisher createPlain(Scope context)
	{
		return EthernetModeOperation.createSelector(context);
	}

	public
	String getDescription() {
		return this.policy.getLabel();
	}

	public
	Object[] getChildren() {
		return new Dependency[] {this.group};
	}

	public String toString() {
		return this.group.toString();
	}

	public boolean setValue(Object value) {
		return applyValue((Boolean)value);
	}

	public Object getValue() {
		return (Boolean)this.group.getValue();
	}

	/**
	 * Update the published value from the option table or the value source.
	 */
	void refreshValue()
	{
		// An invalid group is only invalidated again; no mode or value is read.
		if (!this.group.dependenciesLoaded())
		{
			this.group.invalidate();
			return;
		}
		Status mode = (Status)this.modeSource.getValue();
		if (mode.isAggregated())
		{
			if (this.policy.isChannel())
			{
				// Aggregated channel slots are always shown as deselected.
				this.group.setValue(Boolean.FALSE);
				return;
			}
			Boolean selected = (Boolean)this.options.getValue(this.policy.getNumber(), selectionKey);
			this.group.setValue(selected);
			// In slave mode only this channel may stay selected.
			if (mode.isSlave() && selected)
			{
				for (int i = 0; i < this.options.getRowCount(); ++i)
				{
					if (this.policy.getNumber() != i)
						this.options.setValue(i, selectionKey, Boolean.FALSE);
				}
			}
			return;
		}
		this.group.setValue(this.valueSource.getValue());
	}

	/**
	 * Reset the selection after the port mode has changed.
	 */
	void modeChanged()
	{
		if (!this.group.dependenciesLoaded())
		{
			this.group.invalidate();
			return;
		}
		Status mode = (Status)this.modeSource.getValue();
		if (mode.isAggregated())
		{
			if (mode.isSlave())
				this.normalizeSelection();
			// Entering aggregation always clears the plain value source.
			this.valueSource.setValue(Boolean.FALSE);
			if (!this.policy.isChannel())
			{
				this.group.setValue((Boolean)this.options.getValue(this.policy.getNumber(), selectionKey));
				return;
			}
			this.group.setValue(IncrementOperation.toBoolean(false));
			return;
		}
		if (!this.policy.isChannel())
			this.options.setValue(this.policy.getNumber(), selectionKey, Boolean.FALSE);
		// Reference comparison: the value source is cleared for every mode except the DEFAULT
		// instance itself.
		if (Status.transparentMode != this.modeSource.getValue())
			this.valueSource.setValue(Boolean.FALSE);
		this.group.setValue(this.valueSource.getValue());
	}
}
