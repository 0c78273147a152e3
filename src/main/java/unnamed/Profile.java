/*
 * Holds four fixed numbers for a terminal type, chosen once in the constructor: STANDARD gets
 * capacity 4, stride 1, step 1 and limit 2; WIDE gets 10, 2, 1 and 4; any other type gets zeros
 * with limit 1.
 */
package unnamed;

final class Profile
{
	/**
	 * The CircuitIcon argument is never read, and the kind is checked for null before any field is
	 * set.
	 */
	public Profile(CircuitIcon ignore, TerminalType kind)
	{
		Preconditions.requireNonNull(kind);
		this.kind = kind;
		if( this.kind == TerminalType.STANDARD )
		{
			capacity = 4;
			stride = 1;
			step = 1;
			limit = 2;
		}
		else if( this.kind == TerminalType.WIDE )
		{
			capacity = 10;
			stride = 2;
			step = 1;
			limit = 4;
		}
		else
		{
			capacity = 0;
			stride = 0;
			step = 0;
			limit = 1;
		}
	}


	public final TerminalType getKind()
	{
		return kind;
	}


	public final int getCapacity()
	{
		return capacity;
	}


	public final int getStride()
	{
		return stride;
	}


	public final int getStep()
	{
		return step;
	}


	public final int getLimit()
	{
		return limit;
	}

	private final TerminalType kind;
	private final int capacity;
	private final int stride;
	private final int step;
	private final int limit;
}
