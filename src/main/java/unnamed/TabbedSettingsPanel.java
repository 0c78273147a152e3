package unnamed;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Two-tab settings panel: an overview tab with version info above a tributary status panel, and a
 * details tab showing the context's primary delegate. execute refreshes the tabs from the
 * context's models, and setEnabled passes the state to a group holding the delegate and the status
 * panel.
 */
final class TabbedSettingsPanel extends ProtectedServicePanel {

    private final JTabbedPane tabs = new JTabbedPane();
    private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
    private final VersionInfoPanel versionPanel = new VersionInfoPanel(this);
    private final ToggleablePanel overviewPanel = new ToggleablePanel();
    private ProtectedServiceGroup context;


	public TabbedSettingsPanel(ProtectedServiceGroup context, ProtocolFactory status, ReportViewHandler handler) {
		super(context);
		this.context = context;

		// Create the status panel.
		var tributaryStatusPanel = new TributaryStatusPanel(status, new ModelBackedPublisher(handler,
				new DelegatingSupplier(this, context, handler)));
		// The group members are the components that setEnabled turns on and off along with this
		// panel.
		validityGroup.addComponent(context.primaryDelegate);
		validityGroup.addComponent(tributaryStatusPanel.getPanel());

		// Stack the version panel above the status panel.
		overviewPanel.setLayout(new GridBagLayout());
		PortalLookAndFeel.applyPaddingBorder(overviewPanel);
		// The version panel spans its row, fills horizontally and has a 12-pixel bottom inset that
		// separates it from the status panel.
		overviewPanel.add(versionPanel, new GridBagBuilder(0, 0, (byte) 0).spanRow().fillHorizontal()
				.insets(new Insets(0, 0, 12, 0)).build());
		overviewPanel.add(tributaryStatusPanel.getPanel(), new GridBagBuilder(0, 1, (byte) 0).build());
		// The spacer fills both directions, so it takes up the extra space around the other cells.
		overviewPanel.add(new SpacerPanel(), new GridBagBuilder(10, 10, (byte) 0).fillBoth().build());

		// Create the tabbed panel
		PortalLookAndFeel.applyPaddingBorder(context.primaryDelegate);
		tabs.addTab(AttributeKeys.overviewTabTitle.format(false), overviewPanel);
		tabs.addTab(AttributeKeys.detailsTabTitle.format(false), context.primaryDelegate);

		// Add the tabbed panel to the base panel
		setLayout(new GridBagLayout());
		add(tabs, new GridBagBuilder(0, 0, (byte) 0).fillBoth().build());
		// The panel starts disabled; because of the override below, so do the grouped components.
		setEnabled(false);
	}

	public final void execute() {
		if (context.primaryModel.isModelValid()) {
			boolean active = context.primaryModel.isActive();
			// Tab 0 is the overview tab; when it becomes disabled while selected, selection moves
			// to the details tab so it doesn't stay on a disabled tab.
			tabs.setEnabledAt(0, active);
			if (!active && tabs.getSelectedIndex() == 0) {
				tabs.setSelectedIndex(1);
			}
		}

		if (context.protectionService.isModelValid()) {
			// The details tab title follows the primary service, but only while the protection
			// service model is valid.
			tabs.setTitleAt(1, context.primaryService.getTitle());
		}

		if (context.primaryModel.isModelValid()) {
			// The version panel is refilled on each execute while the primary model is valid.
			context.primaryModel.populate(versionPanel);
		}
	}

	public final void setEnabled(boolean enabled) {
		// The grouped components are switched before the panel itself.
		validityGroup.setEnabledState(enabled);
		super.setEnabled(enabled);
	}

}
