package wmt.common.components;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import wmt.common.framework.NamedModel;

/**
 * Specifies functional constraints applied to each suite component.
 */
public interface OptionPanel extends NamedModel {
  /**
   * Returns full assembly instance.
   *
   * @return parent view container
   */
  JComponent getMainComponent();

  /**
   * Returns embedded check box if appropriate.
   *
   * @return check box, if present
   */
  JCheckBox getCheckBox();

  /**
   * Retrieve alternative subcomponent.
   *
   * @return secondary component
   */
  JComponent getSecondaryComponent();

  /**
   * Returns another subcomponent beside the main and secondary ones; its presence depends on the
   * implementing panel.
   */
  JComponent getTertiaryComponent();

  /**
   * Reports whether component is selected.
   *
   * @return {@code true} if selected
   */
  boolean isSelected();
}
