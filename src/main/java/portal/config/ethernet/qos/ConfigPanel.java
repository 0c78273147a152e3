/*
 * Lays out the ethernet QoS configuration view: a table section and a summary section share one
 * GridBagLayout panel and are refreshed together from a scope.
 */
package portal.config.ethernet.qos;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.ui.widgets.Widget;

import unnamed.Scope;
import unnamed.SpacerPanel;

import wmt.common.gui.utilities.GridBagBuilder;

public final class ConfigPanel implements Widget
{


  public ConfigPanel()
  {
    // The table section sits above the summary section; a spacer takes the space left.
    panel = new JPanel(new GridBagLayout());
    tableSection = new EthernetConfigPanel();
    summarySection = new TagRulePanel();
    panel.add(tableSection.getComponent(),(new GridBagBuilder(0, 0, (byte) 0)).getConstraints());
    // The summary spans two columns, is centred, and has only its third padding flag set.
    panel.add(summarySection.getComponent(),(new GridBagBuilder(0, 2, (byte) 0)).setSpan(2, 1).setAnchorCenter().setPaddingFlags(false, false, true, false).getConstraints());
    panel.add(new SpacerPanel(),(new GridBagBuilder(3, 4, (byte) 0)).expand().getConstraints());
    // Six pixels of empty space on the left edge only.
    panel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
  }

  /**
   * The table section is updated before the summary section loads.
   */
  public final void refresh(final Scope scope)
  {
    tableSection.update(scope);
    summarySection.load(scope);
  }


  public final JComponent getComponent()
  {
    return panel;
  }


  private final EthernetConfigPanel tableSection;
  private final TagRulePanel summarySection;
  private final JPanel panel;

}
