package portal.ui.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import unnamed.Preconditions;
import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

/**
 * Tree widget that handles UI values.
 */
public final class ValueTree implements ValueChangeListener2 {
  /**
   * Child list.
   */
  private final List _children = new ArrayList();
  /**
   * UI value.
   */
  private final Object _value;

  /**
   * Constructor.
   *
   * @param value    UI value.
   * @param children children nodes.
   */
  public ValueTree(Object value, ValueTree... children) {
    // Children are copied into a new list, so later changes to the varargs array do not affect the
    // tree.
    this._value = value;
    this._children.addAll(Arrays.asList(children));
  }

  /**
   * Constructor.
   *
   * @param value      UI value.
   * @param collection collection.
   */
  public ValueTree(Object value, List collection) {
    this._value = value;
    this._children.addAll(collection);
  }

  /**
   * Compares if two objects match.
   *
   * @param o comparing object.
   * @return true if objects match.
   */
  @Override public boolean equals(Object o) {
    // Equality and hash code are both reflective, so two trees with equal values and children are
    // equal.
    return ReflectionHelper.equalsDeep(this, o);
  }

  /**
   * @return the hashcode object value.
   */
  @Override public int hashCode() {
    return ReflectionHelper.hashCode(this);
  }

  /**
   * String representation.
   *
   * @return String representation.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    toString(sb, 0);
    return sb.toString();
  }

  /**
   * {@link #toString}.
   *
   * @param sb     parent string.
   * @param indent indent count.
   */
  private void toString(StringBuffer sb, int indent) {
    for (int i = 0; i < indent; i++) {
      sb.append(" ");
    }
    // Each node prints on its own line with one space of indent per depth; a root "a" with child
    // "b" prints "a\nb" with one space before "b".
    sb.append(this._value).append("\n");
    for (Iterator it = this._children.iterator(); it.hasNext();) {
      ValueTree child = (ValueTree) it.next();
      child.toString(sb, indent + 1);
    }
  }

  /**
   * @return the child nodes.
   */
  public List getChildren() {
    return this._children;
  }

  /**
   * @return UI value.
   */
  public Object getValue() {
    return this._value;
  }

  /**
   * Gets the tree changes.
   *
   * @param tm default tree model.
   */
  public void getChanges(DefaultTreeModel tm) {
    getChanges((DefaultMutableTreeNode) tm.getRoot(), tm);
  }

  /**
   * Sets the node of a the tree.
   *
   * @param o  Original value.
   * @param nv New Value.
   * @return node.
   */
  public ValueTree setNode(Object o, Object nv) {
    // Returns a new tree and leaves this one unchanged. Only the first matching node on each path
    // is replaced, and its subtree is reused as it is, so matches deeper in that subtree are not
    // replaced.
    List children = new ArrayList();
    if (Preconditions.equalsNullSafe(this._value, o)) {
      return new ValueTree(nv, this._children);
    }
    for (Iterator it = this._children.iterator(); it.hasNext();) {
      ValueTree child = (ValueTree) it.next();
      children.add(child.setNode(o, nv));
    }
    return new ValueTree(this._value, children);
  }

  /**
   * Gets the tree changes.
   *
   * @param n  default mutable tree node.
   * @param tm default tree model.
   */
  public void getChanges(DefaultMutableTreeNode n, DefaultTreeModel tm) {
    // Brings the Swing model in line with this tree in place, so expansion state survives. First
    // the node value is updated.
    if (!Preconditions.equalsNullSafe(n.getUserObject(), this._value)) {
      tm.valueForPathChanged(new TreePath(tm.getPathToRoot(n)), this._value);
    }
    // Extra model children are removed from the end, so the remaining indices stay valid.
    for (int i = n.getChildCount() - 1; i >= this._children.size(); i--) {
      tm.removeNodeFromParent((DefaultMutableTreeNode) n.getChildAt(i));
    }
    // Missing children are appended holding the ValueTree itself as user object. The recursion
    // below then replaces that object with the child's value.
    for (int i = n.getChildCount(); i < this._children.size(); i++) {
      tm.insertNodeInto(new DefaultMutableTreeNode(this._children.get(i), true), n, i);
    }

    // Matching positions are then compared recursively; after the two loops above, both counts are
    // equal.
    for (int i = 0; i < Math.min(n.getChildCount(), this._children.size()); i++) {
      ValueTree child = (ValueTree) this._children.get(i);
      child.getChanges((DefaultMutableTreeNode) n.getChildAt(i), tm);
    }
  }

  /**
   * Get the mutable tree node model.
   *
   * @return mutable tree node.
   */
  public MutableTreeNode getModel() {
    // Builds a new detached node hierarchy that shares none of its nodes with any existing model.
    DefaultMutableTreeNode parent = new DefaultMutableTreeNode(this._value);
    for (Iterator it = this._children.iterator(); it.hasNext();) {
      ValueTree child = (ValueTree) it.next();
      parent.add(child.getModel());
    }
    return parent;
  }
}
