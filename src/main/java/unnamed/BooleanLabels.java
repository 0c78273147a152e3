package unnamed;

/**
 * Marks a table column as a check box column and gives the texts shown for checked and unchecked
 * cells.
 */
public final class BooleanLabels implements ValueChangeListener2
{
	private final String trueLabel;
	private final String falseLabel;

	public BooleanLabels(String trueLabel, String falseLabel)
	{
		this.trueLabel = trueLabel;
		this.falseLabel = falseLabel;
	}

	/** @return the text for a cell holding {@code value} */
	public final String getLabel(boolean value)
	{
		return value ? trueLabel : falseLabel;
	}

	public final boolean equals(Object o)
	{
		if (!(o instanceof BooleanLabels))
			return false;
		BooleanLabels other = (BooleanLabels) o;
		return String.valueOf(trueLabel).equals(String.valueOf(other.trueLabel))
				&& String.valueOf(falseLabel).equals(String.valueOf(other.falseLabel));
	}

	public final int hashCode()
	{
		return String.valueOf(trueLabel).hashCode() * 31 + String.valueOf(falseLabel).hashCode();
	}
}
