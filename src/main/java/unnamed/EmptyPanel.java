/*
 * A JPanel whose root-pane attach and detach callbacks do nothing, for use where a
 * RootPaneListener is required.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.JRootPane;

final class EmptyPanel
  extends JPanel
  implements RootPaneListener
{
  private EmptyPanel(byte paramByte) {}
  
  public final void attachTo(JRootPane rootPane) {}
  
  public final void detach() {}
  
  EmptyPanel()
  {
    this((byte)0);
  }
}
