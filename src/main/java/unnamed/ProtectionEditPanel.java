/*
 * Builds an editing panel that lists the protectable and protected system components of a scope,
 * with a selection group and a publisher table. The two scope filters are joined into one
 * publisher that the CircuitListPanel and a ContextSelectionTask both hold. The list panel is
 * built on the scope's default context and reports through an ObserverRegistry on the selector.
 * The task receives the selector's selection events, and the constructor ends by asking the list
 * for its default selection.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

	public ProtectionEditPanel(final Scope scope)
	{
		this.hostTable = new PublisherPanel();
		this.contentPanel = new ToggleablePanel(new GridBagLayout());
		this.layoutHelper = new CircuitDisplayOptions().withIcon();
		this.selector = new SelectionGroup(AttributeKeys.protectionMode.format(false, new String[0]));
		this.selection = new FlagPublisher();
		this.context = scope.getDefaultScope();
		// The two filters come from the same scope, and the single joined publisher is shared by
		// the list panel and the selection task.
		final Publisher filterHook = PublisherJoin.create(
				ProtectionFilters.createProtectableFilter(scope),
				ProtectionFilters.createProtectedFilter(scope));
		final ObserverRegistry objectRegistry =
				new ObserverRegistry(this.selector);
		this.hostView =
				new CircuitListPanel(this.context, filterHook, objectRegistry, this.layoutHelper);
		this.selector.addSelectionListener(new ContextSelectionTask(this, filterHook));
		this.hostTable.showPublisher(this.context, this.selection);
		final JLabel beLabel = new JLabel(AttributeKeys.protectableSystemComponents.format(false, new String[0]));
		beLabel.setDisplayedMnemonic('r');
		beLabel.setLabelFor(this.hostView.getPanel());
		// The label is tied to the list panel, so its mnemonic moves focus there.
		this.contentPanel.add(beLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
		this.contentPanel.add(new JScrollPane(this.hostView.getPanel()), new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 6, 12, 6), 0, 0));
		// The publisher table sits in column 1 of row 2 and leaves column 0 of that row empty. It
		// takes horizontal weight only.
		this.contentPanel.add(this.hostTable, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 6, 6, 6), 0, 0));
		// Called last, after the selection listener is registered and all components are added.
		this.hostView.requestDefaultSelection();
	}

	public final JPanel getPanel()
	{
		return this.contentPanel;
	}
}
