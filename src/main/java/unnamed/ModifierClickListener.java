package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hidden gesture on the sensor panel that replaces the status label text.
 */
final class ModifierClickListener extends MouseAdapter
{
  private SensorStatusPanel panel;

  ModifierClickListener(SensorStatusPanel panel) {
    this.panel = panel;
  }

  // Only a double click with Ctrl, Alt and Shift held updates the label.
  public final void mouseClicked(MouseEvent event)
  {
    if ((event.isControlDown()) && (event.isAltDown()) && (event.isShiftDown()) && 
      (event.getClickCount() > 1)) {
      panel.statusLabel.setText(SensorStatusPanel.getVersionInfo(panel));
    }
  }
}
