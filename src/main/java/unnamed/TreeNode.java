/*
 * A binary tree node whose leaves hold an int value; isTerminal is true for a leaf whose value is
 * 256. split makes a node an inner node with two fresh children. getValue and isTerminal assert
 * that the node is a leaf, and getValue also asserts that split or setValue has run.
 */
package unnamed;

public final class TreeNode
{
  boolean initialized = false;
  private TreeNode[] children;
  private int value;
  
  public final boolean isLeaf()
  {
    if (this.children == null) {
      return true;
    }
    return false;
  }
  
  public final int getValue()
  {
    assert this.initialized;
    assert isLeaf();
    return this.value;
  }
  
  public final TreeNode getChild(int i)
  {
    return this.children[i];
  }
  
  public final boolean isTerminal()
  {
    assert isLeaf();
    if (this.value == 256) {
      return true;
    }
    return false;
  }
  
  public final void split()
  {
    this.children = new TreeNode[2];
    for (int i = 0; i < this.children.length; i++) {
      this.children[i] = new TreeNode();
    }
    this.initialized = true;
  }
  
  public final void setValue(int value)
  {
    this.value = value;
    this.initialized = true;
  }
  
  public final String toString()
  {
    return new StringBuffer().append(isTerminal() ? "T" : Integer.toHexString(getValue())).append(" ").append(0).toString();
  }
}
