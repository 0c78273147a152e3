/*
 * Row condition that accepts a cell only when it holds a non-null value for the given attribute.
 */
package portal.config.circuits;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.RowCondition;

final class PresenceFilter implements RowCondition{
	private final Attribute key;

	public PresenceFilter(final Attribute key){
		this.key=key;
	}

	public boolean applies(final Cell cell){
		return cell.get(key)!=null;
	}
}
