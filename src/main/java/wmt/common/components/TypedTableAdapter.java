/*
 * Serves a table whose rows are channel attributes and whose columns are channels. indexLabels
 * maps each row number to a ComponentSelector label constant, and the label, compared by identity,
 * picks which channelData accessor is read or written for the column's channel.
 */
package wmt.common.components;

import unnamed.Resources;

final class TypedTableAdapter implements TableDataSource
{
	private ComponentSelector owner;

	private TypedTableAdapter(ComponentSelector owner, byte marker)
	{
		this.owner = owner;
	}

	public final Object getValue(int colIndex, int rowIndex)
	{
		Object obj, obj1;
		// For example, if indexLabels maps row 2 to LABEL_THIRD, getValue(5, 2) returns
		// channelData.getLabel(5). Primitive results are boxed as Integer, Boolean or Long.
		if ((obj1 = owner.indexLabels.get(new Integer(rowIndex))) == ComponentSelector.LABEL_DEFAULT)
		{
			obj1 = new Integer(owner.channelData.getValueAt(colIndex));
		} else if (obj1 == ComponentSelector.LABEL_SECOND)
		{
			obj1 = Resources.toBoolean(owner.channelData.isSelected(colIndex));
		} else if (obj1 == ComponentSelector.LABEL_THIRD)
		{
			obj1 = owner.channelData.getLabel(colIndex);
		} else if (obj1 == ComponentSelector.LABEL_FOURTH)
		{
			obj1 = owner.channelData.getFormat(colIndex);
		} else if (obj1 == ComponentSelector.LABEL_SIXTH)
		{
			obj1 = owner.channelData.getDescriptor(colIndex);
		} else if (obj1 == ComponentSelector.LABEL_FIFTH)
		{
			obj1 = new Long(owner.channelData.getStamp(colIndex));
		} else if (obj1 == ComponentSelector.LABEL_SEVENTH)
		{
			obj1 = owner.rowSource.getRows(colIndex);
		} else
		{
			// An unmapped row yields null, or an AssertionError when assertions are enabled.
			obj1 = null;
			if (!$assertionsDisabled)
				throw new AssertionError();
		}
		obj = obj1;
		return obj;
	}

	public final void setValue(Object value, int colIndex, int rowIndex)
	{
		Object rowLabel;
		// Only LABEL_SECOND through LABEL_SIXTH rows are written. Writing any other row reaches
		// the final branch, which throws AssertionError when assertions are enabled and otherwise
		// does nothing. The value must have the type the accessor expects, or the cast throws
		// ClassCastException.
		if ((rowLabel = owner.indexLabels.get(new Integer(rowIndex))) == ComponentSelector.LABEL_SECOND)
		{
			owner.channelData.setSelected(colIndex, ((Boolean) value).booleanValue());
		} else if (rowLabel == ComponentSelector.LABEL_THIRD)
		{
			owner.channelData.setLabel(colIndex, (String) value);
		} else if (rowLabel == ComponentSelector.LABEL_FOURTH)
		{
			owner.channelData.setFormat(colIndex, (wmt.common.framework.LineCode) value);
		} else if (rowLabel == ComponentSelector.LABEL_SIXTH)
		{
			owner.channelData.setDescriptor(colIndex, (wmt.common.framework.ServiceCondition) value);
		} else if (rowLabel == ComponentSelector.LABEL_FIFTH)
		{
			owner.channelData.setStamp(colIndex, ((Long) value).longValue());
		} else if (!$assertionsDisabled)
		{
			throw new AssertionError();
		}
	}

	public final boolean isEditable(int colIndex, int rowIndex)
	{
		return true;
	}


	TypedTableAdapter(ComponentSelector owner)
	{
		this(owner, (byte) 0);
	}

	private static boolean $assertionsDisabled = !(wmt.common.components.ComponentSelector.class).desiredAssertionStatus();

}
