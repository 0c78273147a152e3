package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Transparent, empty panel that takes up layout space. Its minimum and preferred sizes are zero
 * unless set, so the layout constraints (weights, padding) alone decide how much room it takes.
 */
public class SpacerPanel extends JPanel {

  public SpacerPanel() {
    super(null);
    setOpaque(false);
  }

  public Dimension getPreferredSize() {
    return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(0, 0);
  }

  public Dimension getMinimumSize() {
    return isMinimumSizeSet() ? super.getMinimumSize() : new Dimension(0, 0);
  }
}
