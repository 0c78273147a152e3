/*
 * Builds the synchronous Ethernet settings: an enable checkbox and a sync-port combo stacked
 * inside a diagnostics grid. refresh binds both to the default scope of the given scope. It also
 * passes the license-required message publishers for the SynchronousEthernet feature to the
 * checkbox, and offers the combo a fixed list of sync ports.
 */
package portal.config.ethernet.qos;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.ListDataSource;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.LicenseQuery;
import unnamed.OptionalText;
import unnamed.Scope;
import unnamed.SpacerPanel;
import unnamed.WeightedVerticalLayout;

import wmt.common.gui.utilities.PortalLookAndFeel;

import syviza.definition.FeatureLicense;
import syviza.definition.ProtocolKeys;
import syviza.definition.SyncPort;

public final class LspPanel implements portal.ui.widgets.Widget
{
	private final portal.ui.widgets.CheckBoxField portPanel;
	private final PortDiagnosticsGrid lspTable;
	private final portal.ui.widgets.ComboField channelPanel;
	
	static
	{
		
		// The label is set on the shared SyncPort.None constant once, when the class loads, so
		// every list showing None uses it.
		SyncPort.None.setName("", AttributeKeys.NO_SYNC_PORT_LABEL.format(false));
	}

	public LspPanel()
	{
		super();
		this.portPanel = new portal.ui.widgets.CheckBoxField(AttributeKeys.SYNC_ENABLE_LABEL.format(false), (String)null);
		this.channelPanel = new portal.ui.widgets.ComboField();
		final JPanel contentPanel;
		(contentPanel = new JPanel(new WeightedVerticalLayout(6))).add(this.portPanel.getComponent());
		final Component[] array = new Component[2];
		
		array[0] = new JLabel(AttributeKeys.SYNC_PORT_LABEL.format(false));
		array[1] = this.channelPanel.getComponent();
		
		contentPanel.add(portal.ui.widgets.TimedActionPanel.createFlowPanel(array));
		// The grid wraps the content panel and a SpacerPanel, and getComponent returns the grid's
		// panel.
		this.lspTable = new PortDiagnosticsGrid(contentPanel, new SpacerPanel());
		
		this.portPanel.getComponent().setBorder(PortalLookAndFeel.createTitledBorder(AttributeKeys.SYNC_BORDER_TITLE.format(false)));
	}

	public final JComponent getComponent()
	{
		return this.lspTable.getPanel();
	}

	public final void refresh(final Scope scope)
	{
		// Every binding below uses the default scope, not the scope passed in.
		final Scope baseScope = scope.getDefaultScope();
		this.lspTable.setData(baseScope);
		final Publisher enabled = baseScope.getPublisher(ProtocolKeys.SYNC_ENABLED);
		final LicenseQuery licensePublishers = new LicenseQuery(baseScope);
		final FeatureLicense license = FeatureLicense.SynchronousEthernet;
		final Publisher licensed = licensePublishers.forLicense(license);
		// The license-required message names this feature and is filtered by the licensed
		// publisher.
		final Publisher licenseText = OptionalText.filterByText(licensed, AttributeKeys.LICENSE_REQUIRED_MESSAGE.format(false, license.getName()));
		portPanel.bindAll(enabled, OptionalText.sanitized(licenseText), OptionalText.normalized(licenseText), true);
		// The choices always start with None, Port 5, TDM clock 2 and 1588, in that order.
		ListDataSource listDataSource = new ListDataSource(SyncPort.None).add(SyncPort.Port_5).add(SyncPort.TDM_Clock_2).add(SyncPort._1588);
		if (baseScope.isBatched())
		{
			// Batched scope adds one more choice: whatever lookupOrInvalid returns for 201.
			listDataSource = listDataSource.add(SyncPort.type.lookupOrInvalid(201));
		}
		// The combo's third argument is the same sync-enabled publisher that drives the checkbox.
		channelPanel.bind(listDataSource, baseScope.getPublisher(ProtocolKeys.SYNC_PORT), enabled);
	}
}
