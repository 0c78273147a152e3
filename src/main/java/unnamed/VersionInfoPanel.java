/*
 * A read-only titled box of three labelled fields showing a primary address, a secondary address
 * and a protection status. Each setter stores one value and calls refresh(), which rebuilds all
 * three fields. primaryFirst decides which address goes in the first field, and each address is
 * labelled with its group title. The enabled and editable settings are ignored.
 */
package unnamed;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

import wmt.common.framework.ProtectionType;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class VersionInfoPanel
  extends Container2
  implements PanelSettingsListener
{
  private final JTextField firstField = new JTextField(24);
  private final JTextField secondField = new JTextField(24);
  private JTextField resultField = new JTextField(24);
  /**
   * True shows the primary address in the first field; false swaps the two address fields.
   */
  private boolean primaryFirst = true;

  /**
   * Both texts start empty, so before any setter runs the fields show only the bracketed titles.
   */
  private String primaryText = "";
  private String secondaryText = "";
  private ProtectionType status;

  public VersionInfoPanel(TabbedSettingsPanel owner)
  {
    setLayout(new GridBagLayout());

    PortalLookAndFeel.applyTitledBorder(this, Messages.INFO_PANEL_TITLE.getText(false, new String[0]));

    JLabel firstLabel = new JLabel(Messages.FIRST_FIELD_LABEL.getText(false, new String[0]));
    JLabel secondLabel = new JLabel(Messages.SECOND_FIELD_LABEL.getText(false, new String[0]));
    JLabel resultLabel = new JLabel(Messages.RESULT_FIELD_LABEL.getText(false, new String[0]));

    firstField.setEditable(false);
    secondField.setEditable(false);
    resultField.setEditable(false);

    add(firstLabel, new GridBagBuilder(0, 0, (byte) 0).setInsets(new Insets(0, 0, 6, 12)).getConstraints());

    add(firstField, new GridBagBuilder(1, 0, (byte) 0).setInsets(new Insets(0, 0, 6, 0)).fillVerticalExpandHorizontal()
      .getConstraints());

    add(secondLabel, new GridBagBuilder(0, 1, (byte) 0).setInsets(new Insets(0, 0, 0, 12)).getConstraints());

    add(secondField, new GridBagBuilder(1, 1, (byte) 0).setInsets(new Insets(0, 0, 6, 0)).fillVerticalExpandHorizontal()
      .getConstraints());

    add(resultLabel, new GridBagBuilder(0, 2, (byte) 0).setInsets(new Insets(0, 0, 0, 12)).getConstraints());

    add(resultField, new GridBagBuilder(1, 2, (byte) 0).setInsets(new Insets(0, 0, 0, 0)).fillVerticalExpandHorizontal()
      .getConstraints());
  }

  /**
   * Both overrides do nothing, so the panel stays enabled and its fields stay read-only whatever
   * the caller asks.
   */
  public final void setEnabled4(boolean enabled) {}

  public final void setEditable(boolean editable) {}

  /**
   * refresh() calls status.toString(), so a status must be present before any setter triggers a
   * refresh.
   */
  public final void setSource(ProtectionType status)
  {
    this.status = status;
    refresh();
  }

  public final void setSelected(boolean primaryFirst)
  {
    this.primaryFirst = primaryFirst;
    refresh();
  }

  public final void setFilter(IpAddress address)
  {
    // String concatenation turns a null address into the text "null", unlike setHighlight, which
    // substitutes a message.
    primaryText = ("" + address);
    refresh();
  }

  public final void setHighlight(IpAddress address)
  {
    // A null secondary address shows the localized no-address text instead.
    if (address == null) {
      secondaryText = Messages.NO_ADDRESS_TEXT.getText(false, new String[0]);
    }
    else {
      secondaryText = ("" + address);
    }
    refresh();
  }

  /**
   * Rewrites all three fields on each call. Example: with primaryFirst false, the first field
   * shows the secondary text followed by the secondary title in brackets.
   */
  private void refresh()
  {
    if (primaryFirst) {
      firstField.setText(primaryLabel());
      secondField.setText(secondaryLabel());
    }
    else {
      firstField.setText(secondaryLabel());
      secondField.setText(primaryLabel());
    }

    resultField.setText(status.toString());
  }

  /**
   * Appends the group's secondary title in brackets, for example "text (title)".
   */
  private String secondaryLabel() {
    return secondaryText + " (" + ProtectedServiceGroup.secondaryTitle + ")";
  }

  private String primaryLabel()
  {
    return primaryText + " (" + ProtectedServiceGroup.primaryTitle + ")";
  }
}
