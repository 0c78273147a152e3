/*
 * A tree node that holds a fixed description and the children array given at construction.
 * getChildren returns that same array, not a copy.
 */
package unnamed;

public final class DescribedChildren implements DescribedTreeNode {
  public DescribedChildren (String description, Object... children) {
    this.description = description;
    this.children = children;
  }

  public Object[] getChildren() {
    return children;
  }

  public String getDescription() {
    return description;
  }

  private final String description;
  private final Object[] children;
}
