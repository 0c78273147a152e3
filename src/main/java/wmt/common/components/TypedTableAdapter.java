package wmt.common.components;

import unnamed.Resources;

final class TypedTableAdapter implements TableDataSource
{
	private ComponentSelector owner;

	private TypedTableAdapter(ComponentSelector owner, byte marker)
	{
		this.owner = owner;
	}

	/**
	 * The row selects the attribute through identity comparison with the ComponentSelector labels,
	 * and the column selects the sensor.
	 */
	public final Object getValue(int colIndex, int rowIndex)
	{
		Object obj, obj1;
		// Numbers are boxed because table cells hold objects.
		if ((obj1 = owner.indexLabels.get(new Integer(rowIndex))) == ComponentSelector.LABEL_DEFAULT)
		{
			obj1 = new Integer(owner.sensorModel.getNumber(colIndex));
		} else if (obj1 == ComponentSelector.LABEL_SECOND)
		{
			obj1 = Resources.toBoolean(owner.sensorModel.isEnabled(colIndex));
		} else if (obj1 == ComponentSelector.LABEL_THIRD)
		{
			obj1 = owner.sensorModel.getName(colIndex);
		} else if (obj1 == ComponentSelector.LABEL_FOURTH)
		{
			obj1 = owner.sensorModel.getLineCode(colIndex);
		} else if (obj1 == ComponentSelector.LABEL_SIXTH)
		{
			obj1 = owner.sensorModel.getServiceCondition(colIndex);
		} else if (obj1 == ComponentSelector.LABEL_FIFTH)
		{
			obj1 = new Long(owner.sensorModel.getCount(colIndex));
		} else if (obj1 == ComponentSelector.LABEL_SEVENTH)
		{
			obj1 = owner.sourceModel.getState(colIndex);
		} else
		{
			// An unknown row label returns null when assertions are disabled.
			obj1 = null;
			if (!$assertionsDisabled)
				throw new AssertionError();
		}
		obj = obj1;
		return obj;
	}

	/**
	 * The value's runtime type must match the row's attribute, or the cast fails.
	 */
	public final void setValue(Object obj, int colIndex, int rowIndex)
	{
		Object obj1;
		if ((obj1 = owner.indexLabels.get(new Integer(rowIndex))) == ComponentSelector.LABEL_SECOND)
		{
			owner.sensorModel.setEnabled(colIndex, ((Boolean) obj).booleanValue());
		} else if (obj1 == ComponentSelector.LABEL_THIRD)
		{
			owner.sensorModel.setName(colIndex, (String) obj);
		} else if (obj1 == ComponentSelector.LABEL_FOURTH)
		{
			owner.sensorModel.setLineCode(colIndex, (wmt.common.framework.LineCode) obj);
		} else if (obj1 == ComponentSelector.LABEL_SIXTH)
		{
			owner.sensorModel.setServiceCondition(colIndex, (wmt.common.framework.ServiceCondition) obj);
		} else if (obj1 == ComponentSelector.LABEL_FIFTH)
		{
			owner.sensorModel.setCount(colIndex, ((Long) obj).longValue());
		} else if (!$assertionsDisabled)
		{
			throw new AssertionError();
		}
	}

	/**
	 * Every cell reports editable, but setValue() ignores rows whose label it does not handle.
	 */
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
