package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A titled settings panel with a top column and an indented column of items.
 */
final class AddressItemsPanel extends Container2 {
  private int rowIndex = 0;
  private int indentedRowIndex = 0;
  private final Container2 titleBar = new Container2(new BorderLayout());
  private final Container2 topGrid = new Container2(new ConstraintsGridBagLayout());
  private final Container2 indentedGrid = new Container2(new ConstraintsGridBagLayout());
  private final Container2 gridPanel = new Container2(new ConstraintsGridBagLayout());

  public AddressItemsPanel() {
    super(new ConstraintsGridBagLayout());
    Container2 container2 = titleBar;
    LocalizedString localizable = Messages.settingsTitle;
    String as[] = new String[0];
    PortalLookAndFeel.applyTitledBorder(container2, localizable.format(false, as));
    // The indented grid sits in column 1 beside the top grid in column 0.
    gridPanel.add(topGrid, (new GridBagBuilder(0, 1, (byte) 0)).getConstraints());
    gridPanel.add(indentedGrid, (new GridBagBuilder(1, 1, (byte) 0)).getConstraints());
    add(titleBar, (new GridBagBuilder(0, 0, (byte) 0)).setInsets(new Insets(0, 0, 12, 0)).getConstraints());
    add(gridPanel, (new GridBagBuilder(0, 1, (byte) 0)).getConstraints());
    // A spacer at (2,2) that expands horizontally to take up the leftover width.
    add(new SpacerPanel(), (new GridBagBuilder(2, 2, (byte) 0)).fillHorizontalExpand().getConstraints());
  }

  public final void addHeaderComponent(JComponent jcomponent) {
    titleBar.add(jcomponent);
  }

  public final void addTopItem(String s, String s1, JComponent jcomponent, JComponent jcomponent1) {
    // Only rows after the first get a 12-pixel gap above them.
    Insets insets = new Insets(rowIndex != 0 ? 12 : 0, 0, 0, 0);
    topGrid.add(createItemPanel(s, s1, jcomponent, jcomponent1), (new GridBagBuilder(0, rowIndex, (byte) 0)).setInsets(insets).setAnchorWest().getConstraints());
    rowIndex++;
  }

  public final void addIndentedItem(String s, String s1, JComponent jcomponent, JComponent jcomponent1) {
    // Indented items are shifted 24 pixels to the right.
    Insets insets = new Insets(indentedRowIndex != 0 ? 12 : 0, 24, 0, 0);
    indentedGrid.add(createItemPanel(s, s1, jcomponent, jcomponent1), (new GridBagBuilder(2, indentedRowIndex, (byte) 0)).setInsets(insets).setAnchorWest().getConstraints());
    indentedRowIndex++;
  }

  /**
   * The first row, label s1 with the component, is added only when jcomponent is non-null; the IP
   * row is always added.
   */
  private static Container2 createItemPanel(String s, String s1, JComponent jcomponent, JComponent jcomponent1) {
    Container2 container2 = new Container2(new ConstraintsGridBagLayout());
    if (s != null) {
      PortalLookAndFeel.applyTitledBorder(container2, s);
    }

    if (jcomponent != null) {
      // s1 is inserted into HTML without escaping.
      container2.add(new JLabel((new StringBuffer()).append("<html>").append(s1).append(":</html>").toString()), (new GridBagBuilder(0, 0, (byte) 0)).setInsets(new Insets(0, 0, 0, 0)).setAnchorWest().getConstraints());
      container2.add(jcomponent, (new GridBagBuilder(1, 0, (byte) 0)).setInsets(new Insets(0, 6, 0, 0)).getConstraints());
    }

    StringBuffer stringbuffer;
    (stringbuffer = new StringBuffer()).append("<html>");
    stringbuffer.append(s1);
    stringbuffer.append("<br>");
    LocalizedString localizable = Messages.ipAddressLabel;
    String as[] = new String[0];
    stringbuffer.append(localizable.format(false, as));
    stringbuffer.append(":</html>");
    container2.add(new JLabel(stringbuffer.toString()), (new GridBagBuilder(0, 1, (byte) 0)).setInsets(new Insets(12, 0, 0, 0)).setAnchorWest().getConstraints());
    container2.add(jcomponent1, (new GridBagBuilder(1, 1, (byte) 0)).setInsets(new Insets(12, 6, 0, 0)).getConstraints());
    return container2;
  }

  public final void setTitle(String s) {
    PortalLookAndFeel.applyTitledBorder(gridPanel, s);
  }

  /**
   * Resets both row counters so that new items start again at row 0 with no top gap. Only the
   * sub-grids are emptied, and gridPanel's title border is cleared.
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
