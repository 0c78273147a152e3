/*
 * Comparable item exposing a name, interface descriptor, active flag and value.
 */
package unnamed;

public interface SortableItem extends Comparable {
	public String getName();	
	public InterfaceType getDescriptor();
	public boolean isActive();
	public Object getValue();
}
