package unnamed;

import java.awt.LayoutManager;

/**
 * A {@link ToggleablePanel} under the name some panels use.
 */
public class Container2 extends ToggleablePanel {

  public Container2() { }

  public Container2(LayoutManager layout) {
    super(layout);
  }
}
