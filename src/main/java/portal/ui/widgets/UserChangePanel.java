package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;

import unnamed.ToggleablePanel;

/**
 * Panel wrapping a component that can be enabled or disabled.
 */
public final class UserChangePanel {
  /**
   * Default enabled state.
   */
  private static boolean defaultEnabled = false;
  /**
   * Main panel.
   */
  private final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
  /**
   * Component.
   */
  private final JComponent component;
  /**
   * Component color.
   */
  private final Color componentBackground;
  /**
   * Panel color.
   */
  private final Color panelBackground;

  /**
   * Constructor.
   *
   * @param component component.
   */
  public UserChangePanel(JComponent component) {
    // The component background is captured before the component is added to the panel.
    this.component = component;
    this.componentBackground = this.component.getBackground();
    this.panel.setName("userChangePanel");
    this.panel.add(this.component, BorderLayout.CENTER);
    // The panel background is read after the component has been added.
    this.panelBackground = this.panel.getBackground();
    // This call changes nothing, because setEditable has an empty body.
    setEditable(false);
  }

  /**
   * Return panel..
   *
   * @return panel.
   */
  public JComponent getComponent() {
    return this.panel;
  }

  /**
   * Sets whether the component is editable; currently has no effect.
   *
   * @param availability value when the item is available to change.
   */
  public void setEditable(boolean availability) {
  }

  /**
   * Enables or disables the component.
   *
   * @param enableState enabled state of the component.
   */
  public void setEnabledState(boolean enableState) {
    // The panel and its wrapped component are switched together so their enabled states match.
    this.panel.setEnabled(enableState);
    this.panel.setComponentEnabled(this.component, enableState);
  }
}
