/*
 * Builds a bordered tile for one labelled item: a title in the center, an icon on one side, an
 * identifier indicator on the other, and a footer that can show a bound value. The title is
 * static, or is formatted by PortLabelFormatter when an index publisher is given. bindValue fills
 * the footer with text produced by StatusTextFormatter, and the constructor calls it when a
 * circuit source is supplied.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.FlagPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Constant;
import portal.ui.widgets.ValueLabelWidget;

import unnamed.ServiceResolver;
import unnamed.CircuitDisplayOptions;
import unnamed.IdentifierLabelPanel;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class LabeledValueRow {

  private JPanel contentPanel;
  final JLabel iconLabel;
  private JPanel footerPanel;
  private final ValueLabelWidget valueWidget;
  private EthernetDetailPanel owner;

  /**
   * Ignores index and context and delegates with no circuit source, no index source and layout
   * style 2.
   */
  public LabeledValueRow(EthernetDetailPanel owner, Constant header, int index, ServiceResolver context) {
    this(owner, header, null, null, 2);
  }

  public LabeledValueRow(EthernetDetailPanel owner, Constant header, Publisher circuitSource, Publisher indexSource, int layoutStyle) {
    this.owner = owner;
    contentPanel = new JPanel();
    valueWidget = new ValueLabelWidget();
    String indicatorPosition = "West";
    String indicatorAlignment = "East";
    // Style 2 places the indicator on the east and the icon on the west; any other style does the
    // reverse.
    if (layoutStyle == 2) {
      indicatorPosition = "East";
      indicatorAlignment = "West";
    }
    Color headerBackground = Color.LIGHT_GRAY;

    // With an index publisher, the title is the prefix's module name plus the index, computed by
    // PortLabelFormatter from indexSource.
    ValueLabelWidget headerLabel = indexSource == null ? new ValueLabelWidget(header) : new ValueLabelWidget(new OperationExpression(indexSource, new PortLabelFormatter(this, owner, header, indexSource)));
    headerLabel.setFont(PortalLookAndFeel.getHeaderFont());
    JPanel headerPanel = new JPanel(new BorderLayout());
    headerPanel.add(headerLabel.getComponent(), "Center");
    headerPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 2));
    headerPanel.setBackground(Color.white);

    footerPanel = new JPanel(new BorderLayout());
    footerPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
    footerPanel.setBackground(headerBackground);

    CircuitDisplayOptions options = new CircuitDisplayOptions().withSelected();
    // Without an index publisher, the indicator gets a fresh FlagPublisher rather than null.
    IdentifierLabelPanel headerIndicator = new IdentifierLabelPanel(header, indexSource == null ? new FlagPublisher() : indexSource, options);
    JPanel indicatorPanel = new JPanel(new BorderLayout());
    indicatorPanel.add(headerIndicator.getComponent(), "Center");
    indicatorPanel.setMinimumSize(new Dimension(25, 25));
    // Style 1 draws the one-pixel divider on the indicator's right edge and every other style on
    // its left edge; with style 2 the indicator sits east, so the line faces the title.
    if (layoutStyle == 1) {
      indicatorPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.black));
    } else {
      indicatorPanel.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black));
    }

    JPanel iconPanel = new JPanel(new BorderLayout());
    iconLabel = new JLabel(ActionIcons.ROW_ICON.getIcon());
    iconPanel.add(iconLabel, "Center");
    iconPanel.setBackground(Color.white);

    contentPanel = new JPanel(new BorderLayout());
    contentPanel.setBackground(headerBackground);
    contentPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    contentPanel.setPreferredSize(new Dimension(85, 38));

    contentPanel.add(headerPanel, "Center");
    contentPanel.add(iconPanel, indicatorAlignment);
    // With a circuit source, the footer shows its bound value, with Constant.FALSE as the second
    // publisher; otherwise a one-space label fills the footer's center.
    if (circuitSource != null) bindValue(circuitSource, Constant.FALSE);
    else footerPanel.add(new JLabel(" "), "Center");
    contentPanel.add(footerPanel, "South");
    contentPanel.add(indicatorPanel, indicatorPosition);
  }

  /**
   * owner must be set before this is called, because its labelFont is read here; the constructor
   * assigns owner first.
   */
  public final void bindValue(Publisher source, Publisher defaultValue) {
    // The formatter treats defaultValue as its enabled flag and source as the IP address to print.
    valueWidget.bind(new OperationExpression(new StatusTextFormatter(this, defaultValue, source), source, defaultValue));
    valueWidget.setAlignment(0);
    valueWidget.setFont(owner.labelFont);
    footerPanel.add(valueWidget.getComponent(), "Center");
  }

  public final JComponent getComponent() {
    return contentPanel;
  }
}
