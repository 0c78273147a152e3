/*
 * Shared status-icon source for menu items. The icon is loaded once, when the single static
 * instance is created, while the name and text are formatted from messages on every call.
 */
package unnamed;

import javax.swing.Icon;

import wmt.common.gui.utilities.ActionIcons;

public final class MenuItemIcon implements StatusIconSource {
  private MenuItemIcon() {
    icon = ActionIcons.MENU_ITEM_ICON.loadIcon(this, false);
  }

  public final String getName() {
    return Messages.MENU_ITEM_NAME.format(false, new String[0]);
  }

  public final String getText() {
    return Messages.MENU_ITEM_TEXT.format(false, new String[0]);
  }

  public final Icon getIcon() {
    return icon;
  }

  public static MenuItemIcon instance = new MenuItemIcon();

  private Icon icon;
}
