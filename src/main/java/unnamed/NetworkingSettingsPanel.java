/*
 * Builds a networking settings screen as a tabbed pane inside a bordered container. Seven tabs are
 * added in a fixed order; five are built from the scope, and their tab titles mostly come from
 * localized AttributeKeys text.
 */
package unnamed;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class NetworkingSettingsPanel implements PanelProvider {
   private final JPanel container = portal.ui.widgets.TimedActionPanel.createBorderPanel();
   final JTabbedPane tabs = new JTabbedPane();

   public NetworkingSettingsPanel(Scope scope, Window window) {
      this.container.add(this.tabs);
      // The interface address tab and the trap destinations tab take their models from the screen.
      this.tabs.add(new InterfaceIpPanel(), AttributeKeys.ipAddressLabel.format(false, new String[0]));
      // A space is appended to this tab's title.
      this.tabs.add((new TributarySettingsPanel(scope)).getPanel(), new StringBuffer().append(AttributeKeys.SETTINGS_TAB_TITLE.format(false, new String[0])).append(" ").toString());
      this.tabs.add((new PanelWrapper(scope)).getPanel(), AttributeKeys.PANEL_WRAPPER_TAB_TITLE.format(false, new String[0]));
      this.tabs.add((new MultilinkPppPanel(scope)).getPanel(), "Multilink PPP");
      this.tabs.add((new MultipleAddressingPanel(scope)).getPanel(), AttributeKeys.MULTIPLE_ADDRESSING_TAB_TITLE.format(false, new String[0]));
      this.tabs.add((new ConnectionPanel(scope)).getPanel(), AttributeKeys.CONNECTION_TAB_TITLE.format(false, new String[0]));
      this.tabs.add(new DestinationPanel(), Messages.DESTINATIONS_LABEL.format(false, new String[0]));
      // Added after every tab, so the listener does not see the selection change caused by the
      // first tab being added.
      this.tabs.addChangeListener(new TabSelectionListener(this));
   }

   public final JPanel getPanel() {
      return this.container;
   }
}
