/*
 * Exposes a node's display text and its child objects for building trees.
 */
package unnamed;

public interface DescribedTreeNode {

	public String getDescription();

	public Object[] getChildren();
}
