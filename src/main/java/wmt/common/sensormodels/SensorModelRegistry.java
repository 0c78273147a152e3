/*
 * Keeps ModelKey entries in a TreeMap keyed by each entry's model converted to a ContextId, so
 * iteration runs in ContextId order and equality compares the stored contents.
 */
package wmt.common.sensormodels;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import wmt.common.framework.ContextId;

public final class SensorModelRegistry
{
	private final Map entries;
	
	public SensorModelRegistry()
	{
		entries = new TreeMap();
	}
	public final ModelKey getEntry(ContextId model)
	{
		// An unknown id throws NoSuchElementException instead of returning null.
		if(!entries.containsKey(model))
			throw new NoSuchElementException();
		else
			return (ModelKey)entries.get(model);
	}
	public final Iterator iterator()
	{
		return entries.values().iterator();
	}
	public final void add(ModelKey entry)
	{
		// An entry whose model maps to an existing ContextId replaces the earlier one.
		entries.put(entry.getModel().toContextId(), entry);
	}
	public final boolean equals(Object other)
	{
		if(this == other) return true;
		if(other == null || getClass() != other.getClass()) return false;

		final SensorModelRegistry that = (SensorModelRegistry) other;
		if (entries != null ? !entries.equals(that.entries) : that.entries != null) return false;
		
		return true;
	}

	public final int hashCode()
	{
		return (entries != null ? entries.hashCode() : 0);
	}
}
