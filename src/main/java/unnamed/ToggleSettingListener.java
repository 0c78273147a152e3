/*
 * Writes a property when its menu item is toggled. If the property is disabled, the item is
 * unselected and nothing is written. Selecting writes the optional select value, then a Decimal of
 * AppSettings' stored int. Deselecting writes the optional deselect value, then zero.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.app.AppSettings;

final class ToggleSettingListener implements ActionListener {
  private ToggleMenuEntry owner;
  private PropertyValue setting;
  private Object onSelectValue;
  private Object onDeselectValue;

  ToggleSettingListener(ToggleMenuEntry owner, PropertyValue setting, Object onSelectValue, Object onDeselectValue) {
    this.owner=owner;
    this.setting=setting;

    this.onSelectValue=onSelectValue;
    this.onDeselectValue=onDeselectValue;
  }

  public void actionPerformed(ActionEvent ev) {
    if (!setting.isEnabled()) {
      owner.menuItem.setSelected(false);
      return;
    }

    if (owner.menuItem.isSelected()) {
      if (onSelectValue!=null)
        setting.setValue(onSelectValue);

      // This write always follows the optional one, so after a select the setting holds the stored
      // int.
      setting.setValue(new Decimal(AppSettings.getStoredIntOrDefault()));
    } else {
      if (onDeselectValue!=null)
        setting.setValue(onDeselectValue);

      // Likewise, after a deselect the setting ends at Decimal.ZERO.
      setting.setValue(Decimal.ZERO);
    }
  }
}
