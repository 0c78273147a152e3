/*
 * A JTree whose enabled look is handled by a DisabledPainter. setEnabled and paint are routed to
 * that helper. setActive and paintContent reach the tree's own enabled state and painting.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import wmt.common.gui.utilities.DisabledPainter;
import wmt.common.gui.utilities.Paintable;

public final class SelectableTree
  extends JTree
  implements Paintable
{
  private DisabledPainter helper = new DisabledPainter(this, 1);
  
  public final void setEnabled(boolean paramBoolean)
  {
    this.helper.setEnabled(paramBoolean);
  }
  
  public final void setActive(boolean paramBoolean)
  {
    super.setEnabled(paramBoolean);
  }
  
  public final void paint(Graphics paramGraphics)
  {
    this.helper.paint(paramGraphics);
  }
  
  /**
   * Gives the helper, which received this tree at construction, a way to reach the tree's own
   * painting, since paint itself is routed to the helper.
   */
  public final void paintContent(Graphics paramGraphics)
  {
    super.paint(paramGraphics);
  }
  
  /**
   * Returns the last component of the selection path, or null when nothing is selected.
   */
  public final Object getSelectedItem()
  {
    Object selected = null;
    TreePath path;
    if ((path = getSelectionPath()) != null) {
      selected = path.getLastPathComponent();
    }
    return selected;
  }
}
