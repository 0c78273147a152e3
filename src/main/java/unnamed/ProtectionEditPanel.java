package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;
import wmt.common.components.PublisherPanel;

public final class ProtectionEditPanel implements PanelProvider
{
	private final PublisherPanel hostTable;
	private ToggleablePanel contentPanel;
	private final CircuitDisplayOptions layoutHelper;
	SelectionGroup selector;
	final CircuitListPanel hostView;
	final FlagPublisher selection;
	private final Scope context;

	/**
	 * Lists circuits that are protectable or protected. The selection group drives what the lower
	 * publisher table shows.
	 */
	public ProtectionEditPanel(final Scope scope1)
	{
		this.hostTable = new PublisherPanel();
		this.contentPanel = new ToggleablePanel(new ConstraintsGridBagLayout());
		this.layoutHelper = new CircuitDisplayOptions().withIcon();
		final ProtectionEditPanel settingsPanel7 = this;
		final LocalizedString localizedString = AttributeKeys.protectionMode;
		final String[] array = new String[0];
		final LocalizedString localizedString2 = localizedString;
		settingsPanel7.selector = new SelectionGroup(localizedString.format(false, (String[]) array));
		this.selection = new FlagPublisher();
		this.context = scope1.getDefaultScope();
		// The joined filter feeds both the list view and the selection task, so both see the same
		// set.
		final Publisher filterHook = PublisherJoin.create(
				ProtectionFilters.createProtectableFilter(scope1),
				ProtectionFilters.createProtectedFilter(scope1));
		final ObserverRegistry objectRegistry =
				new ObserverRegistry(settingsPanel7.selector);
		this.hostView =
				new CircuitListPanel(settingsPanel7.context, filterHook, objectRegistry, settingsPanel7.layoutHelper);
		// The listener is attached after hostView exists, because the task reads it through this
		// panel.
		settingsPanel7.selector.addSelectionListener(new ContextSelectionTask(settingsPanel7, filterHook));
		settingsPanel7.hostTable.showPublisher(settingsPanel7.context, settingsPanel7.selection);
		final ProtectionEditPanel settingsPanel8 = this;
		final LocalizedString localizedString3 = AttributeKeys.protectableSystemComponents;
		final String[] array2 = new String[0];
		final LocalizedString localizedString4 = localizedString3;
		final JLabel beLabel = new JLabel(localizedString3.format(false, (String[]) array2));
		// 'r' moves focus to the circuit list.
		beLabel.setDisplayedMnemonic('r');
		beLabel.setLabelFor(settingsPanel8.hostView.getPanel());
		settingsPanel8.contentPanel.add(beLabel, new LayoutConstraints(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(6, 6, 0, 0), 0, 0));
		// The list row has full weight so that it takes the extra space; the publisher table below
		// grows only horizontally.
		settingsPanel8.contentPanel.add(new JScrollPane(settingsPanel8.hostView.getPanel()), new LayoutConstraints(0, 1, 2, 1, 1.0, 1.0, 18, 1, new Insets(6, 6, 12, 6), 0, 0));
		settingsPanel8.contentPanel.add(settingsPanel8.hostTable, new LayoutConstraints(1, 2, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 6, 6, 6), 0, 0));
		// Runs last, so the initial selection reaches listeners that are already wired.
		settingsPanel8.hostView.requestDefaultSelection();
	}

	public final JPanel getPanel()
	{
		return this.contentPanel;
	}
}
