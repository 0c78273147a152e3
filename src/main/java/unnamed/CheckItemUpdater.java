/*
 * Refreshes a menu check item each time it is notified. It always sets the item's foreground
 * colour first. When the owner's filter reports all values valid, it works out selection, enabled
 * state and tooltip from the value holder and the enabled source. Otherwise it hands the whole
 * item to ToggleMenuEntry.applyMenuState.
 */
package unnamed;

import java.awt.Color;

import portal.publishers.Publisher;

final class CheckItemUpdater implements Notifiable {
  private ToggleMenuEntry owner;
  private Color color;
  private PropertyValue valueHolder;
  private Object expected;
  private Publisher enabledSource;
  private String tooltipPrefix;

  CheckItemUpdater(ToggleMenuEntry owner, Color color, PropertyValue valueHolder, Object expected, Publisher enabledSource, String tooltip) {
    this.owner=owner;

    this.color=color;
    this.valueHolder=valueHolder;
    this.expected=expected;
    this.enabledSource=enabledSource;

    this.tooltipPrefix=tooltip;
  }

  public void invoke() {
    owner.menuItem.setForeground(color);

    if (owner.filter.allValid()) {
      // A maximum of zero marks the option as unavailable. An unavailable option is never shown
      // selected, but it can still be enabled.
      boolean available=valueHolder.getMaximum().intValue()!=0;

      // A null expected value matches any current value. Otherwise the value holder's current
      // value must equal it.
      boolean matching=expected==null || expected.equals(valueHolder.getValue());

      boolean selected=available && matching;
      owner.menuItem.setSelected(selected);

      owner.menuItem.setEnabled(((BooleanResult)enabledSource.getValue()).getVal() && (matching || !available));

      // Tooltip priority: the enabled source's reason when it is false, no tooltip when the item
      // matches or is unavailable, otherwise the prefix followed by the translated tooltip text.
      if (!((BooleanResult)enabledSource.getValue()).getVal())
        owner.menuItem.setToolTipText(((BooleanResult)enabledSource.getValue()).getReason());
      else if (matching || !available)
        owner.menuItem.setToolTipText(null);
      else
        owner.menuItem.setToolTipText(new StringBuffer().append(tooltipPrefix).append(AttributeKeys.tooltipKey.translate(false, new String[0])).toString());
    } else
      ToggleMenuEntry.applyMenuState(owner.menuItem, owner.filter);
  }
}
