/*
 * Refreshes a tree widget from its selection publisher. A valid value applies its changes to the
 * model; otherwise the root is replaced by a placeholder node. It then expands a hidden root,
 * applies a pending filter once, and publishes the selection's validity to the expansion
 * publisher.
 */
package portal.ui.widgets;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import unnamed.Notifiable;
import unnamed.IncrementOperation;

final class TreeRefreshCallback implements Notifiable {
   private DefaultTreeModel model;
   private TreeWidget widget;

   TreeRefreshCallback(TreeWidget widget, DefaultTreeModel model) {
      this.widget = widget;
      this.model = model;
   }

   public final void run() {
      if(this.widget.selection.isValid()) {
         ((ValueTree)this.widget.selection.getValue()).getChanges(this.model);
         this.widget.tree.setRootVisible(this.widget.config.isRootVisible());
      } else if(!this.widget.selection.getState().hasMessages()) {
         this.model.setRoot(new DefaultMutableTreeNode(this.widget.config.emptyRootValue()));
         this.widget.tree.setRootVisible(true);
      } else {
         this.model.setRoot(new DefaultMutableTreeNode(this.widget.config.rootValue()));
         this.widget.tree.setRootVisible(true);
      }

      if(!this.widget.config.isRootVisible()) {
         // With the root hidden, expanding it is what makes its children appear.
         this.widget.tree.expandPath(new TreePath(this.model.getRoot()));
      }

      if(this.widget.selection.isValid() && this.widget.pendingFilter != null) {
         this.widget.expandMatching(this.widget.pendingFilter);
         // The filter is cleared after use, so it is applied once and only on a valid value.
         this.widget.pendingFilter = null;
      }

      // The expansion publisher receives the selection's validity converted by
      // IncrementOperation.toBoolean.
      this.widget.expansion.setValue(IncrementOperation.toBoolean(this.widget.selection.isValid()));
   }
}
