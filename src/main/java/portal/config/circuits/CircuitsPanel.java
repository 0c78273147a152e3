/*
 * Builds the circuit configuration panel: a bold titled header above tabbed pages for regular
 * (Ethernet TDM and wayside), auxiliary and synchronization circuit views. Visibility is bound to
 * a publisher combining the primary and secondary circuit contexts with the circuit context table,
 * and is handled by an updater holding the content and title panels.
 */
package portal.config.circuits;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.AttributeKeys;
import unnamed.ComponentPreferences;
import unnamed.GuiManager;
import unnamed.HelpItem;
import unnamed.KeyedTabbedPane;
import unnamed.PanelProvider;
import unnamed.Scope;

import wmt.common.framework.CircuitType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.radiodist.app.RadioWmtBuilder;
import syviza.definition.ContextDefinitions;

/**
 * A panel used to configure circuits.
 */
public final class CircuitsPanel implements PanelProvider
{
  /**
   * One view per tab; only the synchronization view is created with the flag set to true.
   */
  private final CircuitConfigView circuitTable, auxCircuitTable, syncCircuitTable;
  private final KeyedTabbedPane tabs;
  private final JPanel contentPanel = new JPanel(new BorderLayout());

	public CircuitsPanel(Scope scope, GuiManager guiManager)
  {
    new ComponentBinder();
    JPanel circuitTitlePanel = new JPanel(new BorderLayout());
    JLabel circuitLabel = new JLabel(AttributeKeys.circuitsTitle.format(false, new String[0]));
    Font f = PortalLookAndFeel.getDefaultFont();
    circuitLabel.setIcon(ActionIcons.circuitIcon.loadIcon(this, false));
    circuitLabel.setFont(f.deriveFont(Font.BOLD));
    circuitLabel.setForeground(PortalLookAndFeel.getTitleForeground());
    circuitTitlePanel.add(circuitLabel, BorderLayout.CENTER);

    // The updater receives this provider, the visibility publisher and the title panel, and is
    // attached to the content panel with that publisher as its only dependency.
    Publisher visibilityDependency = createPorts(scope);
    ComponentBinder pp = new ComponentBinder();
    pp.attach(new Dependency[]{visibilityDependency}, contentPanel,
        new PanelVisibilityUpdater(this, visibilityDependency, circuitTitlePanel));
    // Page changes are reported to a connection listener that also gets the GUI manager.
    tabs = new KeyedTabbedPane();
    tabs.addPageListener(new ConnectionActionListener(this, guiManager));
    circuitTable = new CircuitConfigView(scope, false, CircuitType.ETHERNET_TDM, CircuitType.WAYSIDE);
    auxCircuitTable = new CircuitConfigView(scope, false, CircuitType.AUX);
    syncCircuitTable = new CircuitConfigView(scope, true, CircuitType.ETHERNET_TDM);

    // Each page is registered under the same key for its name and its last argument, with its own
    // help page.
    tabs.addPage("ConfEditCircuits", HelpItem.PAGE_13, circuitTable.getComponent(), "ConfEditCircuits");
    tabs.addPage("ConfEditAuxCircuits", HelpItem.PAGE_15, auxCircuitTable.getComponent(), "ConfEditAuxCircuits");
    tabs.addPage("ConfEditSyncCircuits", HelpItem.PAGE_16, syncCircuitTable.getComponent(), "ConfEditSyncCircuits");

		contentPanel.add(circuitTitlePanel, BorderLayout.NORTH);
		contentPanel.add(tabs);
    // Stored component preferences of the content panel are bound under the builder application
    // class.
    ComponentPreferences.bindPreferences(contentPanel, RadioWmtBuilder.class);
	}

  /**
   * The three sources are both the condition's inputs and the expression's operands.
   */
  public static Publisher createPorts(Scope container)
  {
    // Publisher that decides whether the circuit panel is displayed.
    Publisher sets[] = new Publisher[3];
    sets[0] = container.getCachedPublisher(ContextDefinitions.primaryCircuitContext);
    sets[1] = container.getCachedPublisher(ContextDefinitions.secondaryCircuitContext);
    sets[2] = container.getTable(ContextDefinitions.circuitContextTable);
    ThreeValueCondition operation = new ThreeValueCondition(sets[0], sets[1], sets[2]);
    return new OperationExpression(operation, sets[0], sets[1], sets[2]);
  }

  public JPanel getPanel()
  {
    return contentPanel;
  }
}
