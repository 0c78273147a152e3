/*
 * Immutable pairing of an icon with its text, both stored exactly as given, null allowed.
 */
package unnamed;

import javax.swing.Icon;

public final class IconAndText {
  private final Icon icon;
  private final String text;

  public IconAndText(Icon icon, String text) {
    this.icon = icon;
    this.text = text;
  }

  public final Icon getIcon() {
    return icon;
  }

  public final String getText() {
    return text;
  }
}
