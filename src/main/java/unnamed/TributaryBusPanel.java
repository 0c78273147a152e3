/*
 * Builds a two-tab panel, one tab for tributary lines and one for bus tributary lines. Each tab
 * pairs an editable table with a holder that shows a ViewComponent's root component. The
 * ViewComponents arrive through setModels, which must run before onTrackerEvent because that
 * method reads the tributary model without a null check. Each tracker event first shows or hides
 * every grouped component according to whether the tributary model is valid. It then rebinds the
 * table and holder that belong to whichever model sent the event, and setEnabled acts on the same
 * group.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import wmt.common.components.ViewComponent;
import wmt.common.framework.ParameterEvent;

public final class TributaryBusPanel extends JPanel
{
	/**
	 * Null until setModels runs. It is compared by reference with each event's source to pick
	 * which tab to refresh.
	 */
	private ViewComponent tributaryModel;
	private ViewComponent busModel;
	/**
	 * Holds the tabbed pane, both tables, both scroll panes, both holders and all four labels, so
	 * their visibility and enabled state switch together. The two config panels are not members.
	 */
	private final ComponentValidityGroup enablementGroup;
	private final EditableTable tributaryTable;
	private final JScrollPane tributaryScroll;
	private final EditableTable busTable;
	private final JScrollPane busScroll;
	/**
	 * Sets up a table's columns from a ViewComponent each time that table receives a new settings
	 * model.
	 */
	private final TableColumnEditorInstaller tableBinder;
	private final JLabel tributaryTitleLabel;
	private final JLabel tributaryConfigLabel;
	private final JLabel busTitleLabel;
	private final JLabel busConfigLabel;
	private final JPanel tributaryConfigPanel;
	private final JPanel busConfigPanel;
	/**
	 * ToggleablePanels with BorderLayout, whose single child is replaced by showModel.
	 */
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
		final JTabbedPane pane = new JTabbedPane();
		this.enablementGroup.addComponent(pane);
		this.enablementGroup.addComponent(this.tributaryTable);
		this.enablementGroup.addComponent(this.tributaryScroll);
		this.enablementGroup.addComponent(this.busTable);
		this.enablementGroup.addComponent(this.busScroll);
		this.enablementGroup.addComponent(this.busHolder);
		this.enablementGroup.addComponent(this.tributaryHolder);
		this.enablementGroup.addComponent(this.tributaryTitleLabel);
		this.enablementGroup.addComponent(this.tributaryConfigLabel);
		this.enablementGroup.addComponent(this.busTitleLabel);
		this.enablementGroup.addComponent(this.busConfigLabel);
		// Everything in the group starts hidden until an event reports a valid tributary model.
		this.enablementGroup.setVisibleState(false);
		final JPanel tributaryPanel = new JPanel();
		this.tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		// Header dragging is disabled, so users cannot move columns into a different order.
		this.tributaryTable.getTableHeader().setReorderingAllowed(false);
		this.tributaryTable.setName("TributaryTable");
		this.tributaryScroll.getViewport().add(this.tributaryTable);
		this.tributaryTitleLabel.setText(AttributeKeys.tributaryLines.format(false, new String[0]));
		this.tributaryTitleLabel.setDisplayedMnemonic('S');
		this.tributaryTitleLabel.setLabelFor(this.tributaryTable);
		this.tributaryTitleLabel.setName("TributaryLineConfigLabel");
		this.tributaryConfigLabel.setText(AttributeKeys.tributaryConfiguration.format(false, new String[0]));
		this.tributaryConfigPanel.setLayout(new GridBagLayout());
		// The holder gets no weight, and the spacer in column 1, row 3 takes all extra space. This
		// keeps the holder at its preferred size in the top-left corner.
		this.tributaryConfigPanel.add(this.tributaryHolder, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
		this.tributaryConfigPanel.add(new SpacerPanel(), new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		final JPanel busPanel = new JPanel();
		this.busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		this.busTable.getTableHeader().setReorderingAllowed(false);
		this.busTable.setName("BusTributaryTable");
		this.busScroll.getViewport().add(this.busTable);
		this.busTitleLabel.setText(AttributeKeys.busTributaryLines.format(false, new String[0]));
		this.busTitleLabel.setDisplayedMnemonic('S');
		this.busTitleLabel.setLabelFor(this.busTable);
		this.busTitleLabel.setName("BusTributaryLineConfigLabel");
		this.busConfigLabel.setText(AttributeKeys.busTributaryConfiguration.format(false, new String[0]));
		this.busConfigPanel.setLayout(new GridBagLayout());
		this.busConfigPanel.add(this.busHolder, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
		this.busConfigPanel.add(new SpacerPanel(), new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// Each tab is a two-column grid. On the left a title sits over the scrolling table, which
		// takes all spare space; on the right the config label sits over the config panel, 18
		// pixels away.
		tributaryPanel.setLayout(new GridBagLayout());
		tributaryPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		tributaryPanel.add(this.tributaryTitleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		tributaryPanel.add(this.tributaryScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
		tributaryPanel.add(this.tributaryConfigLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
		tributaryPanel.add(this.tributaryConfigPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 18, 0, 0), 0, 0));
		busPanel.setLayout(new GridBagLayout());
		busPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		busPanel.add(this.busTitleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		busPanel.add(this.busScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
		busPanel.add(this.busConfigLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
		busPanel.add(this.busConfigPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 18, 0, 0), 0, 0));
		// setMnemonicAt works by tab index, so each call must follow the add for its tab. Index 0
		// is the tributary tab and index 1 the bus tab.
		pane.add(tributaryPanel, AttributeKeys.tributaryTab.format(false, new String[0]));
		pane.setMnemonicAt(0, KeyEvent.VK_L);
		pane.add(busPanel, AttributeKeys.busTab.format(false, new String[0]));
		pane.setMnemonicAt(1, KeyEvent.VK_B);
		pane.setName("TributaryTabbedPane");
		this.setLayout(new GridBagLayout());
		this.add(pane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Stores the two models without refreshing anything. The tables and holders change only on the
	 * next tracker event from each model.
	 */
	public final void setModels(final ViewComponent tributaryModel,
			final ViewComponent busModel)
	{
		this.tributaryModel = tributaryModel;
		this.busModel = busModel;
	}

	/**
	 * Visibility follows the tributary model even when the bus model or some other object is the
	 * source. A source that is neither model changes nothing else, and an invalid source model
	 * leaves its table and holder untouched.
	 */
	public final void onTrackerEvent(final ParameterEvent ao)
	{
		final Object publisher = ao.getSource();
		this.enablementGroup
				.setVisibleState(this.tributaryModel.isModelValid());
		if (publisher == this.tributaryModel) {
			if (this.tributaryModel.isModelValid()) {
				// The table model and column setup are reset only when the settings object
				// differs, so repeated events for the same settings do not redo the column
				// configuration.
				if (this.tributaryTable.getModel() != this.tributaryModel.getSettings()) {
					this.tributaryTable.setModel(this.tributaryModel.getSettings());
					this.tableBinder.configureColumns(this.tributaryModel, this.tributaryTable);
					this.tributaryTable.setColumnState(0, true);
					this.tributaryTable.setCellState(0, 0, 0, true);
				}
				// After this, the table's selections live in the object that getSource returns.
				if (this.tributaryTable.getSelectionModel() != this.tributaryModel.getSource()) {
					this.tributaryTable.setSelectionModel(this.tributaryModel.getSource());
				}
				// The holder is rebuilt on every valid event from this model, even when nothing
				// else changed.
				showModel(this.tributaryHolder, this.tributaryModel);
			}

		}
		else if (publisher == this.busModel) {
			if (this.busModel.isModelValid()) {
				if (this.busTable.getModel() != this.busModel.getSettings()) {
					this.busTable.setModel(this.busModel.getSettings());
					this.tableBinder.configureColumns(this.busModel, this.busTable);
					this.busTable.setColumnState(0, true);
					this.busTable.setCellState(0, 0, 0, true);
				}
				if (this.busTable.getSelectionModel() != this.busModel.getSource()) {
					this.busTable.setSelectionModel(this.busModel.getSource());
				}
				showModel(this.busHolder, this.busModel);
			}

		}
	}

	/**
	 * Puts the model's root component in the BorderLayout center. removeAll runs first so that
	 * only one child remains, and revalidate then lays out the new child.
	 */
	private static void showModel(final JPanel panel, final ViewComponent ts)
	{
		panel.invalidate();
		panel.removeAll();
		panel.add(ts.getRootComponent(), "Center");
		panel.repaint();
		panel.revalidate();
	}

	/**
	 * Overrides JPanel.setEnabled without calling super, so only the group's members change state
	 * and this panel's own enabled flag stays as it was.
	 */
	public final void setEnabled(final boolean b)
	{
		this.enablementGroup.setEnabledState(b);
	}
}
