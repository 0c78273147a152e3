package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import wmt.common.components.ViewComponent;
import wmt.common.framework.ParameterEvent;

/**
 * Two tabs, tributary and bus, each with a table and a configuration area. The whole group stays
 * hidden until the tributary model is valid.
 */
public final class TributaryBusPanel extends JPanel
{
	private ViewComponent tributaryModel;
	private ViewComponent busModel;
	private final ComponentValidityGroup enablementGroup;
	private final EditableTable tributaryTable;
	private final JScrollPane tributaryScroll;
	private final EditableTable busTable;
	private final JScrollPane busScroll;
	private final TableColumnEditorInstaller tableBinder;
	private final JLabel tributaryTitleLabel;
	private final JLabel tributaryConfigLabel;
	private final JLabel busTitleLabel;
	private final JLabel busConfigLabel;
	private final JPanel tributaryConfigPanel;
	private final JPanel busConfigPanel;
	private final JPanel tributaryHolder;
	private final JPanel busHolder;

	public TributaryBusPanel()
	{
		this.tributaryModel = null;
		this.busModel = null;
		this.enablementGroup = new ComponentValidityGroup();
		this.tributaryTable = new EditableTable(true);
		this.tributaryScroll = new JScrollPane();
		this.busTable = new EditableTable(true);
		this.busScroll = new JScrollPane();
		this.tableBinder = new TableColumnEditorInstaller();
		this.tributaryTitleLabel = new JLabel();
		this.tributaryConfigLabel = new JLabel();
		this.busTitleLabel = new JLabel();
		this.busConfigLabel = new JLabel();
		this.tributaryConfigPanel = new JPanel();
		this.busConfigPanel = new JPanel();
		this.tributaryHolder = new ToggleablePanel(new BorderLayout());
		this.busHolder = new ToggleablePanel(new BorderLayout());
		final TributaryBusPanel tributaryPanel3 = this;
		final JTabbedPane pane = new JTabbedPane();
		tributaryPanel3.enablementGroup.addComponent(pane);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.tributaryTable);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.tributaryScroll);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.busTable);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.busScroll);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.busHolder);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.tributaryHolder);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.tributaryTitleLabel);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.tributaryConfigLabel);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.busTitleLabel);
		tributaryPanel3.enablementGroup.addComponent(tributaryPanel3.busConfigLabel);
		// Everything starts hidden; onTrackerEvent shows it once a valid model arrives.
		tributaryPanel3.enablementGroup.setVisibleState(false);
		final JPanel tributaryPanel2 = new JPanel();
		tributaryPanel3.tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		tributaryPanel3.tributaryTable.getTableHeader().setReorderingAllowed(false);
		tributaryPanel3.tributaryTable.setName("TributaryTable");
		tributaryPanel3.tributaryScroll.getViewport().add(tributaryPanel3.tributaryTable);
		final JLabel label = tributaryPanel3.tributaryTitleLabel;
		final LocalizedString localizedString = AttributeKeys.tributaryLines;
		final String[] array = new String[0];
		final LocalizedString localizedString2 = localizedString;
		label.setText(localizedString.format(false, (String[]) array));
		tributaryPanel3.tributaryTitleLabel.setDisplayedMnemonic('S');
		tributaryPanel3.tributaryTitleLabel.setLabelFor(tributaryPanel3.tributaryTable);
		tributaryPanel3.tributaryTitleLabel.setName("TributaryLineConfigLabel");
		final JLabel label2 = tributaryPanel3.tributaryConfigLabel;
		final LocalizedString localizedString3 = AttributeKeys.tributaryConfiguration;
		final String[] array2 = new String[0];
		final LocalizedString localizedString4 = localizedString3;
		label2.setText(localizedString3.format(false, (String[]) array2));
		tributaryPanel3.tributaryConfigPanel.setLayout(new ConstraintsGridBagLayout());
		tributaryPanel3.tributaryConfigPanel.add(tributaryPanel3.tributaryHolder, new LayoutConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
		tributaryPanel3.tributaryConfigPanel.add(new SpacerPanel(), new LayoutConstraints(1, 3, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
		final JPanel busPanel = new JPanel();
		tributaryPanel3.busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		tributaryPanel3.busTable.getTableHeader().setReorderingAllowed(false);
		tributaryPanel3.busTable.setName("BusTributaryTable");
		tributaryPanel3.busScroll.getViewport().add(tributaryPanel3.busTable);
		final JLabel label3 = tributaryPanel3.busTitleLabel;
		final LocalizedString localizedString5 = AttributeKeys.busTributaryLines;
		final String[] array3 = new String[0];
		final LocalizedString localizedString6 = localizedString5;
		label3.setText(localizedString5.format(false, (String[]) array3));
		// Both title labels use 'S', but they sit on different tabs.
		tributaryPanel3.busTitleLabel.setDisplayedMnemonic('S');
		tributaryPanel3.busTitleLabel.setLabelFor(tributaryPanel3.busTable);
		tributaryPanel3.busTitleLabel.setName("BusTributaryLineConfigLabel");
		final JLabel label4 = tributaryPanel3.busConfigLabel;
		final LocalizedString localizedString7 = AttributeKeys.busTributaryConfiguration;
		final String[] array4 = new String[0];
		final LocalizedString localizedString8 = localizedString7;
		label4.setText(localizedString7.format(false, (String[]) array4));
		tributaryPanel3.busConfigPanel.setLayout(new ConstraintsGridBagLayout());
		tributaryPanel3.busConfigPanel.add(tributaryPanel3.busHolder, new LayoutConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
		tributaryPanel3.busConfigPanel.add(new SpacerPanel(), new LayoutConstraints(1, 3, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
		tributaryPanel2.setLayout(new ConstraintsGridBagLayout());
		tributaryPanel2.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		tributaryPanel2.add(tributaryPanel3.tributaryTitleLabel, new LayoutConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
		tributaryPanel2.add(tributaryPanel3.tributaryScroll, new LayoutConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
		tributaryPanel2.add(tributaryPanel3.tributaryConfigLabel, new LayoutConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
		tributaryPanel2.add(tributaryPanel3.tributaryConfigPanel, new LayoutConstraints(1, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
		busPanel.setLayout(new ConstraintsGridBagLayout());
		busPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		busPanel.add(tributaryPanel3.busTitleLabel, new LayoutConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
		busPanel.add(tributaryPanel3.busScroll, new LayoutConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
		busPanel.add(tributaryPanel3.busConfigLabel, new LayoutConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
		busPanel.add(tributaryPanel3.busConfigPanel, new LayoutConstraints(1, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
		final LocalizedString localizedString9 = AttributeKeys.tributaryTab;
		final String[] array5 = new String[0];
		final LocalizedString localizedString10 = localizedString9;
		pane.add(tributaryPanel2, localizedString9.format(false, (String[]) array5));
		// 76 and 66 are the key codes for 'L' and 'B'.
		pane.setMnemonicAt(0, 76);
		final LocalizedString localizedString11 = AttributeKeys.busTab;
		final String[] array6 = new String[0];
		final LocalizedString localizedString12 = localizedString11;
		pane.add(busPanel, localizedString11.format(false, (String[]) array6));
		pane.setMnemonicAt(1, 66);
		pane.setName("TributaryTabbedPane");
		final JTabbedPane tabbedPane = pane;
		tributaryPanel3.setLayout(new ConstraintsGridBagLayout());
		tributaryPanel3.add(tabbedPane, new LayoutConstraints(0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Must be called before any tracker event, because onTrackerEvent dereferences tributaryModel.
	 */
	public final void setModels(final ViewComponent tributaryModel,
			final ViewComponent busModel)
	{
		this.tributaryModel = tributaryModel;
		this.busModel = busModel;
	}

	public final void onTrackerEvent(final ParameterEvent ao)
	{
		final Object publisher = ao.getSource();
		// Visibility follows the tributary model only, even for events from the bus model.
		this.enablementGroup
				.setVisibleState(this.tributaryModel.isModelValid());
		if (publisher == this.tributaryModel) {
			if (this.tributaryModel.isModelValid()) {
				final TributaryBusPanel tributaryPanel3 = this;
				// The model is swapped only when it has changed, so that column setup and the
				// initial cell state are not reapplied on every event.
				if (tributaryPanel3.tributaryTable.getModel() != tributaryPanel3.tributaryModel.getSettings()) {
					tributaryPanel3.tributaryTable.setModel(tributaryPanel3.tributaryModel.getSettings());
					tributaryPanel3.tableBinder.configureColumns(tributaryPanel3.tributaryModel, tributaryPanel3.tributaryTable);
					tributaryPanel3.tributaryTable.setColumnState(0, true);
					tributaryPanel3.tributaryTable.setCellState(0, 0, 0, true);
				}
				if (tributaryPanel3.tributaryTable.getSelectionModel() != tributaryPanel3.tributaryModel.getSource()) {
					tributaryPanel3.tributaryTable.setSelectionModel(tributaryPanel3.tributaryModel.getSource());
				}
				showModel(this.tributaryHolder, this.tributaryModel);
			}

		}
		else if (publisher == this.busModel) {
			if (this.busModel.isModelValid()) {
				final TributaryBusPanel tributaryPanel4 = this;
				if (tributaryPanel4.busTable.getModel() != tributaryPanel4.busModel.getSettings()) {
					tributaryPanel4.busTable.setModel(tributaryPanel4.busModel.getSettings());
					tributaryPanel4.tableBinder.configureColumns(tributaryPanel4.busModel, tributaryPanel4.busTable);
					tributaryPanel4.busTable.setColumnState(0, true);
					tributaryPanel4.busTable.setCellState(0, 0, 0, true);
				}
				if (tributaryPanel4.busTable.getSelectionModel() != tributaryPanel4.busModel.getSource()) {
					tributaryPanel4.busTable.setSelectionModel(tributaryPanel4.busModel.getSource());
				}
				showModel(this.busHolder, this.busModel);
			}

		}
	}

	/**
	 * Replaces the panel's content with the model's root component and relays it out.
	 */
	private static void showModel(final JPanel panel, final ViewComponent ts)
	{
		panel.invalidate();
		panel.removeAll();
		panel.add(ts.getRootComponent(), "Center");
		panel.repaint();
		panel.revalidate();
	}

	public final void setEnabled(final boolean b)
	{
		this.enablementGroup.setEnabledState(b);
	}
}
