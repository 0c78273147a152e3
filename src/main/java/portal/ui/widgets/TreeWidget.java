/*
 * Shows a single-selection tree in a scroll pane, built from a renderer and a CellConfig that
 * supplies editability, the editor and the root object. setSource resets the expansion flag to
 * false and binds a publisher so the tree's TreeRefreshCallback runs on its changes. applyFilter
 * expands the parents of nodes a filter matches once the source has a value, and otherwise parks
 * the filter in pendingFilter.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.Applicability;
import unnamed.Notifiable;
import unnamed.IncrementOperation;
import unnamed.PublisherDebugPanel;
import unnamed.SelectableTree;

public final class TreeWidget
  implements Widget
{
  private JPanel panel = new JPanel(new BorderLayout());

  JTree tree;
  private JScrollPane scrollPane;
  private ComponentBinder binder = new ComponentBinder();

  Publisher selection;

  private Notifiable treeListener;

  FlagPublisher expansion = new FlagPublisher();

  final CellConfig config;

  Applicability pendingFilter;

  public TreeWidget(TreeCellRenderer r, String p, String m)
  {
    // Builds the CellConfig from the two strings.
    this(r, CellConfig.of(p, m));
  }

  public TreeWidget(TreeCellRenderer renderer, CellConfig config)
  {
    this.config = config;

    this.tree = new SelectableTree();
    this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    this.tree.putClientProperty("JTree.lineStyle", AttributeKeys.TREE_LINE_STYLE.format(false, new String[0]));
    this.tree.setShowsRootHandles(true);
    this.tree.setCellRenderer(renderer);
    this.tree.setEditable(config.isEditable());

    if (config.isEditable())
    {
      // An editor is installed only for an editable config.
      this.tree.setCellEditor(config.getEditor());
    }

    DefaultTreeModel model = (DefaultTreeModel)this.tree.getModel();

    // The new root holds the config's root object; no children are added here.
    model.setRoot(new DefaultMutableTreeNode(config.getRootObject()));

    this.scrollPane = new JScrollPane(this.tree);
    // One callback is built with the model and reused by every setSource call.
    this.treeListener = new TreeRefreshCallback(this, model);

    this.panel.add(this.scrollPane, "Center");
  }

  public final Publisher getExpansion()
  {
    return this.expansion;
  }

  public final void setSource(Publisher source)
  {
    this.expansion.setValue(IncrementOperation.toBoolean(false));

    this.selection = source;
    this.binder.bind(source, this.tree, this.treeListener);
    
    PublisherDebugPanel.attachPublishers(this.tree, source);
  }

  public final JComponent getComponent()
  {
    return this.panel;
  }

  public final JTree getTree()
  {
    return this.tree;
  }

  public final void applyFilter(Applicability filter)
  {
    if ((this.selection != null) && (this.selection.hasValue()))
    {
      expandMatching(filter);
    }
    else
    {
      // Only the latest filter is kept; a later call replaces an earlier one.
      this.pendingFilter = filter;
    }
  }

  final void expandMatching(Applicability filter)
  {
    DefaultTreeModel model = (DefaultTreeModel)this.tree.getModel();

    DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();

    // The root is expanded first, so its children show even when nothing matches.
    this.tree.expandPath(new TreePath(model.getPathToRoot(root)));

    Enumeration e = root.preorderEnumeration();

    while (e.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
      try
      {
        if (filter.applies(node.getUserObject()))
        {
          // Expanding the parent path makes the match visible while its own children stay closed;
          // e.g. a match at Root/A/B expands Root/A.
          TreePath path = new TreePath(model.getPathToRoot(node)).getParentPath();

          if (!this.tree.isExpanded(path))
            this.tree.expandPath(path);
        }
      }
      catch (ClassCastException e1)
      {
        // nodes whose user object the filter cannot handle are skipped
      }
    }
  }

  /**
   * Clears the given widget's pendingFilter and always returns null, whatever filter is passed.
   */
  static Applicability clearPendingFilter(TreeWidget widget, Applicability filter)
  {
    widget.pendingFilter = null;
    return null;
  }
}
