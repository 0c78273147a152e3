package unnamed;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Panel whose enable state skips exempt children and routes managed children through a
 * ComponentValidityGroup.
 */
public class ToggleablePanel
  extends JPanel {
  private final Set exemptComponents = new HashSet();
  private ComponentValidityGroup stateManager;

  public ToggleablePanel() { }

  public ToggleablePanel(LayoutManager layout) {
    super(layout);
  }

  public void setEnabled(boolean enabled) {
    for (int i = 0; i < this.getComponents().length; ++i) {
      Component component = this.getComponents()[i];
      // Exempt children keep their own state; this includes every child handed to
      // setComponentEnabled.
      if (this.exemptComponents.contains(component)) continue;
      ComponentValidityGroup.setEnabledRecursive(component, enabled);
    }
    // The group is created lazily, so it stays null until setComponentEnabled is first called.
    if (this.stateManager != null) {
      this.stateManager.setVisibleState(enabled);
      this.stateManager.setEnabledState(enabled);
    }
    super.setEnabled(enabled);
  }

  public final void exemptComponent(Component component) {
    assert component != null;
    this.exemptComponents.add(component);
  }

  public final void setComponentEnabled(Component component, boolean enabled) {
    if (this.stateManager == null) {
      this.stateManager = new ComponentValidityGroup();
    }
    // Registers a child with the group only once; later calls only change its state.
    if (!this.exemptComponents.contains(component)) {
      this.exemptComponent(component);
      this.stateManager.addComponent(component);
    }
    this.stateManager.setComponentEnabled(component, enabled);
  }

  /** Same as {@link #setComponentEnabled}. */
  public final void setEnabled2(Component component, boolean enabled) {
    setComponentEnabled(component, enabled);
  }

  /** Same as {@link #setComponentEnabled}. */
  public final void setButtonEnabled(Component component, boolean enabled) {
    setComponentEnabled(component, enabled);
  }

  public final void setAllChildrenEnabled(boolean enable) {
    Component[] components = this.getComponents();
    for (int i = 0; i < components.length; ++i) {
      this.setComponentEnabled(components[i], enable);
    }
  }
}
