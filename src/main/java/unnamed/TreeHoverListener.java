package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Responds to the mouse entering a tree by replacing its model with a
 * placeholder and scheduling a refresh.
 */
final class TreeHoverListener
   extends MouseAdapter {

   final JTree tree;
   final WeakNodeHolder owner;

   TreeHoverListener(WeakNodeHolder outer,
                     JTree tree) {

      super();
      this.owner = outer;
      this.tree = tree;
   }

   public final void mouseEntered(MouseEvent e) {

      // special case: model not initialized yet
      if (owner.nodes == null) {
         tree.setModel(TreeDumper.createTreeModel(
            Messages.TREE_NOT_READY_TEXT.format(false, new String[0])));
      }
      else {
         // A loading placeholder is shown and the real model comes later on the event thread;
         // trees that are not valid are left alone.
         if (tree.isValid()) {

            tree.setModel(TreeDumper.createTreeModel(
               Messages.TREE_LOADING_TEXT.format(false, new String[0])));
            SwingUtilities.invokeLater(new HeldNodesTreeUpdater(this));
         }
      }
   }

   public final void mouseExited(MouseEvent e) {}

}
