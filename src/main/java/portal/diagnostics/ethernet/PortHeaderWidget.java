/*
 * Lays out one header row for an Ethernet port from EthernetStatusSources: a bold "AP" badge in
 * white on a darkened cyan rounded border, the secondary status value, and the primary value
 * formatted with EthernetRateFormat.ethMbps. All three cells use 2-pixel insets, and only the
 * middle cell takes extra width.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import portal.ui.widgets.Widget;
import portal.ui.widgets.ValueLabelWidget;

import unnamed.AttributeKeys;
import unnamed.EthernetRateFormat;
import unnamed.Container2;
import unnamed.RoundedBorder;
import unnamed.LocalizedString;

import wmt.common.gui.utilities.GridBagBuilder;

public final class PortHeaderWidget implements Widget {

  private Container2 panel;
  private static final Insets CELL_PADDING = new Insets(2, 2, 2, 2);
  private static final Color HEADER_COLOR = Color.CYAN.darker();
  private static final Color TEXT_COLOR = Color.WHITE;

  public PortHeaderWidget(EthernetStatusSources datasources) {
    panel = new Container2(new GridBagLayout());
    ValueLabelWidget labelWidget = new ValueLabelWidget(datasources.getApStatus());
    LocalizedString headerFont = AttributeKeys.headerFontName;
    // The font family comes from a localized key, while the style and size are fixed at bold 9
    // points.
    labelWidget.setFont(new Font(headerFont.toText(false), Font.BOLD, 9));
    labelWidget.setForeground(TEXT_COLOR);
    labelWidget.setBackground(HEADER_COLOR);
    // The border and the background share HEADER_COLOR.
    RoundedBorder border = new RoundedBorder(1, HEADER_COLOR);
    labelWidget.getComponent().setBorder(border);
    panel.add(labelWidget.getComponent(), new GridBagBuilder(0, 0).setInsets(CELL_PADDING).getConstraints());
    panel.add(new ValueLabelWidget(datasources.getSecondaryStatus()).getComponent(), new GridBagBuilder(1, 0).setInsets(CELL_PADDING).expandHorizontal().getConstraints());
    panel.add(new ValueLabelWidget(datasources.getPrimaryStatus(), EthernetRateFormat.ethMbps).getComponent(), new GridBagBuilder(2, 0).setInsets(CELL_PADDING).getConstraints());
  }

  public final JComponent getComponent() {
    return panel;
  }

}
