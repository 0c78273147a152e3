/*
 * Prints an indented text tree of an operand to standard output. appendNode writes each node
 * recursively as HTML with its simple class name, description and binding state, then dump strips
 * the markup. Only DescribedTreeNode nodes contribute children; Operand nodes report either their
 * value or their listener state.
 */
package unnamed;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public final class TreeDumper {
  static {
    new JTree();
  }

  public static void dump(portal.publishers.Operand root) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<html>");
    appendNode(root, buffer, 0);
    buffer.append("</html>");
    String s = buffer.toString();
    // Line breaks and non-breaking spaces become newlines and spaces before the other tags are
    // removed. The indentation therefore prints as four spaces per level.
    s = s.replaceAll("<br>", "\n");
    s = s.replaceAll("&nbsp;", " ");
    s = s.replaceAll("<[^>]*>", "");
    System.out.print(s);
  }

  /**
   * Wraps any object in an ObjectTreeModel for display in a JTree.
   */
  public static TreeModel createTreeModel(Object root) {
    return new ObjectTreeModel(root);
  }

  private static void appendNode(Object node, StringBuffer buffer, int depth) {
    for (int i = 0; i < depth; i++)
      buffer.append("&nbsp;&nbsp;&nbsp;&nbsp;");

    // A null node prints as (null) and ends its branch.
    if (node == null) {
      buffer.append("(null)<br>");
      return;
    }

    // A String node prints as itself and has no children.
    if (node instanceof String) {
      buffer.append(node);
      buffer.append("<br>");
      return;
    }
    else {
      String typeName = StringUtils.simpleClassName(node);
      buffer.append(typeName);
    }

    if (node instanceof DescribedTreeNode) {
      DescribedTreeNode descriptor = (DescribedTreeNode)node;
      buffer.append(":");
      if (descriptor.getDescription() != null)
        buffer.append(descriptor.getDescription());
    }

    if (node instanceof portal.publishers.Operand) {
      portal.publishers.Operand operand = (portal.publishers.Operand)node;
      // A bound publisher shows its value and any other bound operand shows good. An unbound
      // operand shows not good if it has listeners, and no listeners otherwise.
      if (operand.isBound()) {
        if (operand instanceof portal.publishers.Publisher) {
          buffer.append(" = <span style='color: #008080;'>");
          try {
            buffer.append(((portal.publishers.Publisher)operand).getValue());
          }
          catch (Throwable t) {
            // If getValue throws, the value prints as ??? and the dump goes on.
            buffer.append("???");
          }
          buffer.append("</span>");
        }
        else // defaultly, okay
          buffer.append("<span style='color: #008000;'> good</span>");
      }
      else if (operand.hasListeners())
        buffer.append("<span style='color: #800000;'> not good</span>");
      else
        buffer.append("<span style='color: #800000;'> no listeners</span>");
    }

    buffer.append("<br>");

    // Only described nodes have children, and a null child array ends the branch.
    if (!(node instanceof DescribedTreeNode))
      return;

    DescribedTreeNode descriptor = (DescribedTreeNode)node;
    Object[] children = descriptor.getChildren();
    if (children == null)
      return;

    for (int i = 0; i < children.length; i++) {
      Object child = children[i];
      // Each child is written one level deeper, which adds four more spaces of indentation.
      appendNode(child, buffer, depth+1);
    }
  }
}
