/*
 * Widget showing a read-only text field with a label to its west; getComponent returns the panel
 * that holds them. It also offers a static helper that pairs each character of a string with the
 * byte at the same index into a LicenseEntry.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class LabeledTextPanel
        implements portal.ui.widgets.Widget {
  private final JLabel nameLabel = new JLabel();
  private final JTextField valueField = new JTextField();
  private final Container2 panel;

  public LabeledTextPanel(String text) {
    panel = new Container2(new BorderLayout());
    valueField.setEditable(false);
    nameLabel.setText(text);
    panel.add(nameLabel, "West");
    panel.add(valueField, "Center");
  }

  public final JComponent getComponent() {
    return panel;
  }

  public static final LicenseEntry[] toLicenseEntries(String s, ByteKey bytekey) {
    List list = new ArrayList();
    // The lengths must match or the result is empty: "ab" with two bytes gives two entries, and
    // "abc" with two bytes gives none.
    if (s.length() == bytekey.getBytes().length) {
      for (int i = 0; i < s.length(); i++) {
        SortDirection sortdirection = SortDirection.fromCode(Character.toString(s.charAt(i)));
        int j = ByteCache.valueOf(bytekey.getBytes()[i]).intValue();
        list.add(new LicenseEntry(sortdirection, j));
      }
    }
    LicenseEntry alicenseentry[] = (LicenseEntry[]) list.toArray(new LicenseEntry[0]);
    return alicenseentry;
  }
}
