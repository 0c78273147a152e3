package unnamed;

import java.awt.LayoutManager;

/**
 * Panel whose enabled state is passed on to its children, except the exempt ones; the behaviour
 * is that of {@link Container2}, under the name most panels use.
 */
public class ToggleablePanel extends Container2 {

  public ToggleablePanel() { }

  public ToggleablePanel(LayoutManager layout) {
    super(layout);
  }
}
