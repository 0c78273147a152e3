/*
 * Builds a settings panel from an AlarmIoModel: a selector combo wired to the model's operand
 * source and handler, and two FilterableTables over the model's primary and secondary publishers.
 * Three ComponentBinders tie the model to the panel: a handler change goes to a DualRefresher over
 * both tables, and each publisher drives its own table's visibility updater. The parts are stacked
 * in one GridBagLayout column, and getPanel hands out that single panel.
 */
package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ConfigurationPanel implements PanelProvider {
	private final ToggleablePanel panel = new ToggleablePanel();

	/**
	 * One model instance is shared by the combo, both tables and all three binders.
	 */
	public ConfigurationPanel(ProtocolFactory factory, FrameworkNode root) {
		AlarmIoModel model = new AlarmIoModel(factory, root);
		portal.ui.widgets.ComboField goSelector = new portal.ui.widgets.ComboField(AttributeKeys.selectorLabel.getText(false, new String[0]), model.getOperandSource(), model.getHandler());
		portal.publishers.ColumnTable primaryColumn = model.getPrimaryPublisher();
		portal.publishers.ColumnTable secondaryColumn = model.getSecondaryPublisher();
		String levelA = AttributeKeys.primaryTableTitle.getText(false, new String[0]);
		FilterableTable levelATable = new FilterableTable(levelA, primaryColumn);
		// First-table columns in order: primary flag (80 wide), name (100), condition, choice,
		// button; the second table repeats this without the condition column.
		PublisherColumn aglColumn = new PublisherColumn(AttributeKeys.primaryFlagLabel.getText(false, new String[0]), SettingsRecordSource.flagFirst, false);
		aglColumn.setWidth(80, false);
		levelATable.addColumn(aglColumn);
		PublisherColumn aColumn = new PublisherColumn(AttributeKeys.nameLabel.getText(false, new String[0]), syviza.definition.DataTypes.TEXT, true, 32);
		aColumn.setWidth(100, true);
		levelATable.addColumn(aColumn);
		// The condition cell offers the four framework categories FIRST to FOURTH and is bound to
		// AlarmIoModel.alarmIoSubtype.
		DualCellWidget conditionColumn = new DualCellWidget(AttributeKeys.conditionLabel.getText(false, new String[0]), AlarmIoModel.alarmIoSubtype,
				new Object[]{wmt.common.framework.Category.FIRST, wmt.common.framework.Category.SECOND,
				wmt.common.framework.Category.THIRD, wmt.common.framework.Category.FOURTH});
		conditionColumn.setWidth(0, false);
		levelATable.addColumn(conditionColumn);
		// The first table offers active/inactive condition types, the second ON/OFF conditions;
		// both bind to primaryAlarmType through createChoiceBox.
		levelATable.addColumn(createChoiceBox(new Object[]{AlarmIoConditionType.active, AlarmIoConditionType.inactive}));
		levelATable.addColumn(createCancelButton());
		String levelB = AttributeKeys.secondaryTableTitle.getText(false, new String[0]);
		FilterableTable levelBTable = new FilterableTable(levelB, secondaryColumn);
		PublisherColumn severityColumn = new PublisherColumn(AttributeKeys.secondaryFlagLabel.getText(false, new String[0]), SettingsRecordSource.flagSecond, false);
		severityColumn.setWidth(80, false);
		levelBTable.addColumn(severityColumn);
		PublisherColumn actionColumn = new PublisherColumn(AttributeKeys.nameLabel.getText(false, new String[0]), syviza.definition.DataTypes.TEXT, true, 20);
		actionColumn.setWidth(100, true);
		levelBTable.addColumn(actionColumn);
		levelBTable.addColumn(createChoiceBox(new Object[]{AlarmIoCondition.ON, AlarmIoCondition.OFF}));
		levelBTable.addColumn(createCancelButton());
		// A handler change refreshes both tables together, while each publisher affects only its
		// own table.
		new portal.ui.widgets.ComponentBinder().bind(model.getHandler(), panel, new DualRefresher(this, levelATable, levelBTable));
		new portal.ui.widgets.ComponentBinder().bind(model.getPrimaryPublisher(), panel, new FirstVisibilityUpdater(this, model, levelATable));
		new portal.ui.widgets.ComponentBinder().bind(model.getSecondaryPublisher(), panel, new SecondVisibilityUpdater(this, model, levelBTable));
		// Rows 0 to 3: the selector with no bottom inset, the two tables stretched horizontally
		// with 12-pixel margins, then a SpacerPanel.
		panel.setLayout(new GridBagLayout());
		panel.add(goSelector.getComponent(),
				new wmt.common.gui.utilities.GridBagBuilder(0, 0, (byte) 0).setInsets(12, 12, 0, 12).getConstraints());
		panel.add(levelATable.getComponent(),
				new wmt.common.gui.utilities.GridBagBuilder(0, 1, (byte) 0).setInsets(12, 12, 12, 12).fillHorizontal().expandHorizontal().getConstraints());
		panel.add(levelBTable.getComponent(),
				new wmt.common.gui.utilities.GridBagBuilder(0, 2, (byte) 0).setInsets(12, 12, 12, 12).fillHorizontal().expandHorizontal().getConstraints());
		panel.add(new SpacerPanel(),
				new wmt.common.gui.utilities.GridBagBuilder(0, 3, (byte) 0).fillHorizontalExpand().getConstraints());
	}

	/**
	 * Returns a new column on each call, so each table gets its own instance: labelled from
	 * buttonLabel, bound to secondaryAlarmType, 120 wide, in the look-and-feel's button style.
	 */
	private static PublisherColumn createCancelButton() {
		PublisherColumn button = new PublisherColumn(AttributeKeys.buttonLabel.getText(false, new String[0]), AlarmIoModel.secondaryAlarmType, false);
		button.setWidth(120, false);
		button.setFont(PortalLookAndFeel.getButtonStyle());
		return button;
	}

	/**
	 * Creates a 120-wide choice column bound to AlarmIoModel.primaryAlarmType whose options are
	 * the given values in the given order.
	 */
	private static DualCellWidget createChoiceBox(Object values[]) {
		DualCellWidget listColumn = new DualCellWidget(AttributeKeys.choiceLabel.getText(false, new String[0]), AlarmIoModel.primaryAlarmType, values);
		listColumn.setWidth(120, false);
		return listColumn;
	}

	/**
	 * Returns the panel assembled in the constructor; repeated calls give the same instance.
	 */
	public final JPanel getPanel() {
		return panel;
	}
}
