/*
 * Builds a panel that shows a NetworkInterfacePanel's view for a scope in a scroll pane under a
 * localized label. All the work happens in the constructor, and getPanel returns the finished
 * panel, which uses GridBagLayout inside a 12-pixel empty border.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import portal.ui.widgets.TimedActionPanel;

public final class MultipleAddressingPanel implements PanelProvider
{
	private MnemonicManager mnemonics;
	private final JLabel label;
	private final ScrollContainer scrollPane;
	private NetworkInterfacePanel table;
	private final JPanel panel;

	public MultipleAddressingPanel(final Scope scope)
	{
		this.mnemonics = new MnemonicManager();
		this.label = new JLabel();
		this.scrollPane = new ScrollContainer();
		new DefaultTableModel();
		this.table = new NetworkInterfacePanel();
		this.panel = TimedActionPanel.createBorderPanel();
		final MultipleAddressingPanel multipleAddressingPanel = this;
		// The table is initialized with the scope before its view is fetched and placed in the
		// scroll pane below.
		multipleAddressingPanel.table.initialize(scope);
		final JLabel label = this.label;
		final LocalizedString localizedString = AttributeKeys.multipleAddressing;
		final String[] array = new String[0];
		final LocalizedString localizedString2 = localizedString;
		label.setText(localizedString2.format(false, array));
		// The mnemonic is registered through the MnemonicManager rather than set directly on the
		// label.
		this.mnemonics.registerLabel(this.label, 'N');
		multipleAddressingPanel.label.setName("multipleaddressingradio");
		// The 60 by 60 preferred size is only a starting size; the scroll pane's weights below let
		// it grow.
		multipleAddressingPanel.scrollPane.setPreferredSize(new Dimension(60, 60));
		multipleAddressingPanel.scrollPane.getViewport().add(multipleAddressingPanel.table.getView());
		multipleAddressingPanel.panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		multipleAddressingPanel.panel.setLayout(new GridBagLayout());
		// The label sits in grid row 4 with no weight. The scroll pane in row 6 takes all extra
		// space in both directions and is indented 12 pixels from the left.
		multipleAddressingPanel.panel.add(multipleAddressingPanel.label, new GridBagConstraints(0, 4, 6, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		multipleAddressingPanel.panel.add(multipleAddressingPanel.scrollPane, new GridBagConstraints(0, 6, 6, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 12, 0, 0), 0, 0));
	}

	public final JPanel getPanel()
	{
		return this.panel;
	}
}
