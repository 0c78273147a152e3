/*
 * Two-way link between a CellPopupEditor's preset name and the value in valueSource. operate first
 * searches the editor model's presets for the current module type, then the user's saved names in
 * keySource, and returns the first name whose preset equals the value. With no match it keeps the
 * value as the editor's selectedItem and returns currentName. inverse writes that kept item back
 * when currentName is chosen, and otherwise selects the named entry through the editor.
 */
package portal.config.ethernet.qos;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import unnamed.PreferenceStore;
import unnamed.PreferencesWritable;
import unnamed.SetUtils;

import wmt.common.framework.ModuleType;

final class SelectionOperation implements TwoWayOperation
{
	private Publisher valueSource;
	private PreferenceStore keySource;
	private CellPopupEditor owner;
	SelectionOperation(final CellPopupEditor owner, final Publisher valueSource, final PreferenceStore keySource)
	{
		super();
		this.owner = owner;
		this.valueSource = valueSource;
		this.keySource = keySource;
	}

	public final Operand[] getOperands()
	{
		return new Operand[] { this.owner.publisher, this.valueSource, this.keySource.getUserPublisher() };
	}

	public final void inverse(final Object value)
	{		
		final String name = (String)value;
		if (this.owner.currentName.equals(name))
		{
			if (this.owner.selectedItem != null)
			{
				this.owner.model.setValue(this.owner.selectedItem, this.owner.cellRef);
			}
		}
		else
		{
			CellPopupEditor.selectEntry(this.owner, name, (ModuleType)this.owner.publisher.getValue());
		}
	}

	public final Object operate()
	{
		// A module type with no presets yields an empty map, so the search falls through to the
		// saved names.
		final SortedMap map = (SortedMap)SetUtils.getOrDefault(owner.model.getChoices(), owner.publisher.getValue(), new TreeMap());
		for (final Object key : map.keySet())
		{
			final String anObject = (String)key;
			if (((PreferencesWritable)map.get(anObject)).equals(valueSource.getValue()))
			{
				return anObject;
			}
		}
		for (final Object key : (List)keySource.getUserPublisher().getValue())
		{			
			final String anObject2 = (String)key;
			if (keySource.load((ModuleType)owner.publisher.getValue(), anObject2).equals(valueSource.getValue()))
			{
				return anObject2;
			}
		}
		// This side effect is what lets inverse restore the unmatched value later.
		owner.selectedItem = (PreferencesWritable)valueSource.getValue();
		return owner.currentName;
	}
}
