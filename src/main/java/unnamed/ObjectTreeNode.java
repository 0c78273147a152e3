/*
 * Tree node holding one value, set at construction and never reassigned.
 */
package unnamed;

final class ObjectTreeNode {
	final Object value;
	
	public ObjectTreeNode(Object value) {
		this.value = value;
	}
}
