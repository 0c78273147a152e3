/*
 * Holds two object references that are fixed once set, and prints them as (x,y). Equality and
 * hashing are delegated to ReflectionHelper. The static helpers wrap a publisher in a
 * CellValueOperator operation and wrap a list in a ListIterable.
 */
package unnamed;

import java.util.List;

public final class Pair implements ValueChangeListener2 {
	
	public final Object _x;
	public final Object _y;

	public Pair(Object x, Object y) {
		_x = x;
		_y = y;
	}

	public static Pair create(Object x, Object y) {
		return new Pair(x, y);
	}

	@Override
	public final boolean equals(Object obj) {
		return ReflectionHelper.equalsDeep(this, obj);
	}
	@Override
	public final int hashCode() {
		return ReflectionHelper.hashCode(this);
	}
	@Override
	public final String toString() {
		return new StringBuffer().append("(").append(_x).append(",").append(_y).append(")").toString();

	}

	public static portal.publishers.Publisher createSelectX(portal.publishers.Publisher publisher) {
		return new portal.publishers.OperationPublisher(new CellValueOperator(publisher));
	}

	public static PortIterable getCombinations(List list) {
		return new ListIterable(list); 
	
	}
}
