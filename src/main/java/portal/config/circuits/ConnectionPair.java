/*
 * An ordered or unordered pair of connectables. An undirected pair is normalized when it is built,
 * so that the endpoint that compares lower comes first. In equals, both pairs must have the same
 * directed flag, and undirected pairs also match with their endpoints swapped. compareTo orders by
 * first and then by second endpoint.
 */
package portal.config.circuits;

import java.io.Serializable;

public final class ConnectionPair implements Serializable, Comparable
{
	private final CircuitConnectable first;
	private final CircuitConnectable second;
	private final boolean directed;

	protected final Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public ConnectionPair(CircuitConnectable first, CircuitConnectable second,
						  boolean directed)
	{
		this.directed = directed;
		// When the endpoints compare equal (0), they are swapped, which gives the same pair. With
		// an undirected pair, compareWith is called on first, so first must not be null.
		if (directed || first.compareWith(second) < 0)
		{
			this.first = first;
			this.second = second;
		}
		else
		{
			this.first = second;
			this.second = first;
		}
	}

	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		ConnectionPair that = (ConnectionPair) obj;
		if (that.directed != this.directed)
		{
			return false;
		}
		else if (this.directed)
		{
			return equalEndpoints(this.first, that.first) &&
				equalEndpoints(this.second, that.second);
		}
		else
		{
			return
				equalEndpoints(this.first, that.first) &&
				equalEndpoints(this.second, that.second) ||
				equalEndpoints(this.first, that.second) &&
				equalEndpoints(this.second, that.first);
		}
	}

	private static boolean equalEndpoints(CircuitConnectable a,
										  CircuitConnectable b)
	{
		return a == null && b == null || a != null && b != null && a.equals(b);
	}

	public final int hashCode()
	{
		// Example: with endpoint hashes 3 and 5, a directed pair gives 0 + 30 + 50 = 80 and an
		// undirected pair 81. The sum does not depend on endpoint order, so undirected pairs that
		// equal each other with swapped endpoints hash the same.
		int value = directed ? 0 : 1;
		value += 10 * (first != null ? first.hashCode() : 0);
		value += 10 * (second != null ? second.hashCode() : 0);
		return value;
	}

	public final CircuitConnectable getFirst()
	{
		return first;
	}


	public final CircuitConnectable getSecond()
	{
		return second;
	}

	public final CircuitConnectable[] getEndpoints()
	{
		return new CircuitConnectable[] { first, second };
	}


	public final boolean isDirected()
	{
		return directed;
	}

	/**
	 * The directed flag plays no part in this ordering; both endpoints must be non-null.
	 */
	public final int compareTo(Object other)
	{
		ConnectionPair that = (ConnectionPair) other;
		int result = this.first.compareWith(that.first);
		if (result == 0)
		{
			result = this.second.compareWith(that.second);
		}

		return result;
	}
}
