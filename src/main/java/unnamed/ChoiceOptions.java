/*
 * Holds the selectable values for a choice component together with two flags about its appearance
 * when not editable. The single-argument constructor defaults to visible and not shown as text.
 * equals compares both flags and then the choices element by element through Arrays.equals, and
 * toString prints the class name followed by the choices as a list.
 */
package unnamed;

import java.util.Arrays;

/**
 * Defines the choices and formatting to use for a choice-based GUI component.
 */
public final class ChoiceOptions implements ValueChangeListener2
{
	private final Object[] _choices;
	private final boolean _isVisibleIfNotEditable;
	private final boolean _showAsTextIfNotEditable;

	public ChoiceOptions(Object[] choices)
	{
		this(choices, true, false);
	}

	public ChoiceOptions(Object[] choices, boolean isVisibleIfNotEditable, boolean showAsTextIfNotEditable)
	{
		Preconditions.requireNoNullElements(choices, false);

		// Copies the caller's array so later writes to it don't change these choices.
		_choices = new Object[choices.length];
		System.arraycopy(choices, 0, _choices, 0, choices.length);
		_isVisibleIfNotEditable = isVisibleIfNotEditable;
		_showAsTextIfNotEditable = showAsTextIfNotEditable;
	}

	public final Object[] getChoices()
	{
		return _choices;
	}

	public final boolean isVisibleIfNotEditable()
	{
		return _isVisibleIfNotEditable;
	}

	public final boolean isShowAsTextIfNotEditable()
	{
		return _showAsTextIfNotEditable;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof ChoiceOptions))
		{
			return false;
		}
		final ChoiceOptions them = (ChoiceOptions)o;
		if (_isVisibleIfNotEditable != them._isVisibleIfNotEditable)
		{
			return false;
		}
		if (_showAsTextIfNotEditable != them._showAsTextIfNotEditable)
		{
			return false;
		}
		if (!Arrays.equals(_choices, them._choices))
		{
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Only the two flags feed the hash, and equal objects always share them, so equals and
		// hashCode agree. Example: visible true, text false gives (0*29+1)*29+0 = 29.
		int sum = 0;
		sum = sum * 29 + (_isVisibleIfNotEditable ? 1 : 0);
		sum = sum * 29 + (_showAsTextIfNotEditable ? 1 : 0);
		return sum;
	}

	@Override
	public final String toString()
	{
		return new StringBuffer().append(getClass().getName()).append(" ").append(Arrays.asList(_choices)).toString();
	}

}
