/*
 * Builds a settings panel of address items: a titled header bar, then a grid panel holding a top
 * sub-grid and an indented sub-grid, then a horizontally expanding spacer. Each item is its own
 * small panel with an optional label-and-component row above a row that pairs the label and a
 * localized IP address caption with an address component. Row counters give each new item the next
 * free row of its sub-grid, and removeAll resets them along with the contents so the panel can be
 * refilled.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class AddressItemsPanel extends Container2 {
  private int rowIndex = 0;
  private int indentedRowIndex = 0;
  private final Container2 titleBar = new Container2(new BorderLayout());
  private final Container2 topGrid = new Container2(new GridBagLayout());
  private final Container2 indentedGrid = new Container2(new GridBagLayout());
  /**
   * Holds both sub-grids; setTitle puts its border on this panel, separate from the title bar's
   * own border.
   */
  private final Container2 gridPanel = new Container2(new GridBagLayout());

  public AddressItemsPanel() {
    super(new GridBagLayout());
    Container2 titled = titleBar;
    LocalizedString localizable = Messages.settingsTitle;
    String noArgs[] = new String[0];
    PortalLookAndFeel.applyTitledBorder(titled, localizable.format(false, noArgs));
    gridPanel.add(topGrid, (new GridBagBuilder(0, 1, (byte) 0)).getConstraints());
    gridPanel.add(indentedGrid, (new GridBagBuilder(1, 1, (byte) 0)).getConstraints());
    add(titleBar, (new GridBagBuilder(0, 0, (byte) 0)).setInsets(new Insets(0, 0, 12, 0)).getConstraints());
    add(gridPanel, (new GridBagBuilder(0, 1, (byte) 0)).getConstraints());
    add(new SpacerPanel(), (new GridBagBuilder(2, 2, (byte) 0)).fillHorizontalExpand().getConstraints());
  }

  public final void addHeaderComponent(JComponent component) {
    titleBar.add(component);
  }

  public final void addTopItem(String title, String label, JComponent component, JComponent addressComponent) {
    // Example: the first item goes to row 0 with no top inset, and the third goes to row 2 with a
    // 12-pixel gap above it.
    Insets insets = new Insets(rowIndex != 0 ? 12 : 0, 0, 0, 0);
    topGrid.add(createItemPanel(title, label, component, addressComponent), (new GridBagBuilder(0, rowIndex, (byte) 0)).setInsets(insets).setAnchorWest().getConstraints());
    rowIndex++;
  }

  public final void addIndentedItem(String title, String label, JComponent component, JComponent addressComponent) {
    // Indented items also get a 24-pixel left inset on every row, and that inset creates the
    // indent.
    Insets insets = new Insets(indentedRowIndex != 0 ? 12 : 0, 24, 0, 0);
    indentedGrid.add(createItemPanel(title, label, component, addressComponent), (new GridBagBuilder(2, indentedRowIndex, (byte) 0)).setInsets(insets).setAnchorWest().getConstraints());
    indentedRowIndex++;
  }

  /**
   * The first row, the label with the component, is added only when component is non-null; the IP
   * row is always added.
   */
  private static Container2 createItemPanel(String title, String label, JComponent component, JComponent addressComponent) {
    Container2 itemPanel = new Container2(new GridBagLayout());
    if (title != null) {
      PortalLookAndFeel.applyTitledBorder(itemPanel, title);
    }

    if (component != null) {
      // The label is inserted into HTML without escaping.
      itemPanel.add(new JLabel((new StringBuffer()).append("<html>").append(label).append(":</html>").toString()), (new GridBagBuilder(0, 0, (byte) 0)).setInsets(new Insets(0, 0, 0, 0)).setAnchorWest().getConstraints());
      itemPanel.add(component, (new GridBagBuilder(1, 0, (byte) 0)).setInsets(new Insets(0, 6, 0, 0)).getConstraints());
    }

    // This row is added at row 1 with a 12-pixel top inset even when the first row was skipped.
    StringBuffer addressLabel;
    (addressLabel = new StringBuffer()).append("<html>");
    // The caption is the label, a line break, the localized IP text and a colon, so it renders on
    // two lines.
    addressLabel.append(label);
    addressLabel.append("<br>");
    LocalizedString localizable = Messages.ipAddressLabel;
    String noArgs[] = new String[0];
    addressLabel.append(localizable.format(false, noArgs));
    addressLabel.append(":</html>");
    itemPanel.add(new JLabel(addressLabel.toString()), (new GridBagBuilder(0, 1, (byte) 0)).setInsets(new Insets(12, 0, 0, 0)).setAnchorWest().getConstraints());
    itemPanel.add(addressComponent, (new GridBagBuilder(1, 1, (byte) 0)).setInsets(new Insets(12, 6, 0, 0)).getConstraints());
    return itemPanel;
  }

  public final void setTitle(String title) {
    PortalLookAndFeel.applyTitledBorder(gridPanel, title);
  }

  /**
   * Does not call the superclass method, so the fixed child panels stay attached; only their
   * contents, both counters and the setTitle border are cleared.
   */
  public final void removeAll() {
    indentedRowIndex = 0;
    rowIndex = 0;
    titleBar.removeAll();
    indentedGrid.removeAll();
    topGrid.removeAll();
    gridPanel.setBorder(null);
  }
}
