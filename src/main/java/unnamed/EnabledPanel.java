package unnamed;

import javax.swing.JPanel;

/**
 * A JPanel implementation which allows components to be enabled 
 * and disabled.
 */
final class EnabledPanel extends JPanel {
  
  /**
   * The status panel argument is not kept.
   */
  EnabledPanel (ValidationStatusPanel statusPanel) {
  }

  /**
   * Propagates the enabled flag to direct children only, not to nested descendants.
   */
  public void setEnabled (boolean enabled) {
    super.setEnabled (enabled);
    int channelCount = getComponentCount();
    for (int i = 0; i < channelCount; i++) {
      getComponent (i).setEnabled (enabled);
    }
  }
}
