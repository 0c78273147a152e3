package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import wmt.common.framework.ChoiceControl;
import wmt.common.framework.ComponentChangeListener;
import wmt.common.framework.ControlId;
import wmt.common.framework.ControlTimerState;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionObserver;
import wmt.common.framework.Service;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.radiodist.sensormodels.SensorModel;

/**
 * Panel with two indicator blocks and a chart. It rebuilds its state from the sensor model and
 * shows activity counts from two counted sources.
 */
public final class SensorPanel extends ModelService implements Service, ComponentChangeListener, ItemSelectionListener
{
	/**
	 * The choice control for the first indicator.
	 */
	private ChoiceControl firstIndicator;

	/**
	 * The choice control for the second indicator.
	 */
	private ChoiceControl secondIndicator;

	/**
	 * The panel for the first indicator block.
	 */
	private ToggleablePanel
		firstPanel = new ToggleablePanel();

	/**
	 * The panel for the second indicator block.
	 */
	private ToggleablePanel
		secondPanel = new ToggleablePanel();

	/**
	 * The panel for the chart.
	 */
	private ToggleablePanel
		chartPanel = new ToggleablePanel();

	/**
	 * The chart component used to visualize first and second chart values.
	 */
	private final RingPanel chart;

	/**
	 * The first value field.
	 */
	private JTextField firstField = new JTextField();

	/**
	 * The second value field.
	 */
	private JTextField secondField = new JTextField();

	/**
	 * The current state shown in the second field.
	 */
	private ConnectionState2 firstValue;

	/**
	 * The current state shown in the first field.
	 */
	private ConnectionState2 secondValue;

	/**
	 * The model object.
	 */
	private SensorModel sensorModel;

	/**
	 * The container for the UI layout.
	 */
	private JComponent container = new ToggleablePanel();

	/**
	 * The sensor information.
	 */
	private SensorInfo sensorRecord;

	/**
	 * Compared by identity in onMonitoredModelChange to tell which source changed.
	 */
	private final CountedSource firstSource;
	private final CountedSource secondSource;

	private final String title;

	private NameLabelPanel firstNameLabel;

	private NameLabelPanel secondNameLabel;

	private JLabel firstLabel = new JLabel();
	private JLabel secondLabel = new JLabel();
	private JLabel firstDescription;
	private JLabel secondDescription;

	/**
	 * Creates a SensorPanel instance.  Coordinates user interaction
	 * with the indicators and monitors changes in the indicator state.
	 */
	public SensorPanel(NamedStateHolder be, SensorModel model, SensorInfo record, CountedSource f, CountedSource s, String title)
	{
		//Remember the owner.
		super(be);

		// Icons are loaded before any component is built.
		ActionIcons.PANEL_ICON.loadIcon(this, false);
		ActionIcons.FIRST_SCALED_ICON.loadScaledIcon(this, 0.6F);
		ActionIcons.SECOND_SCALED_ICON.loadScaledIcon(this, 0.6F);
		this.firstDescription = new JLabel(AttributeKeys.ACTIVITY_LABEL.getText(false, new String[0]));
		this.secondDescription = new JLabel(AttributeKeys.ACTIVITY_LABEL.getText(false, new String[0]));

		sensorRecord = record;
		firstSource = f;
		secondSource = s;
		sensorModel = model;
		this.title = title;

		//Don't operate without the other beans being located.
		addServiceDependencies(model);
		// Each dependency is also monitored, so changes in it reach onMonitoredModelChange.
		addServiceDependencies(record);

		addMonitoredModel(model);
		addMonitoredModel(record);

		//Don't operate without our count sources located.
		addServiceDependencies(f, true);
		// The count sources use the two-argument overload with true, unlike the model and record.
		addServiceDependencies(s, true);

		//Monitor our count sources for activity indications.
		addMonitoredModel(f);
		addMonitoredModel(s);

		//Create the chart.
		chart = new RingPanel(record);

		//Create ringPrimary and ringSecondary choice controls.
		firstIndicator = new ChoiceControl(model, new ControlId(ControlId.ringPrimary), ConnectionState2.getSelectableValues(), ConnectionState2.UNKNOWN);
		// Both controls start at UNKNOWN and offer the same selectable values.
		secondIndicator = new ChoiceControl(model, new ControlId(ControlId.ringSecondary), ConnectionState2.getSelectableValues(), ConnectionState2.UNKNOWN);

		//Request notification of user interaction.
		firstIndicator.setHandler(this);
		// This panel handles user interaction for both indicators.
		secondIndicator.setHandler(this);

		//Monitor both indicators.
		RefreshAdapter listener = new RefreshAdapter(this);
		firstIndicator.addStateListener(listener);
		// One adapter is shared by both indicators, so a change to either triggers the same
		// refresh.
		secondIndicator.addStateListener(listener);

		//Configure text fields.
		firstField.setColumns(8);
		// Eight columns set the preferred width; the fields stay read-only, as set in layoutRow.
		secondField.setColumns(8);
		firstField.setForeground(Color.BLUE);
		secondField.setForeground(Color.BLUE);

		//Create the name controls for this node.
		firstNameLabel = new NameLabelPanel(sensorRecord.getUnit(), sensorRecord.getLabel());
		// The first label uses the unit and label of the record; the second uses the short name
		// and description.
		secondNameLabel = new NameLabelPanel(sensorRecord.getShortName(), sensorRecord.getDescription());

		//Construct the first side indicators.

		layoutRow(this.firstNameLabel, firstField, firstPanel, firstIndicator.getComponent(), AttributeKeys.FIRST_SIDE.getText(false, new String[0]), 'O', firstLabel, firstDescription);

		//Construct the second side indicators.
		layoutRow(this.secondNameLabel, secondField, secondPanel, secondIndicator.getComponent(), AttributeKeys.SECOND_SIDE.getText(false, new String[0]), 'L', secondLabel, secondDescription);

		//Configure our chart panel.
		chartPanel.setLayout(new BorderLayout());
		chartPanel.add(chart, BorderLayout.CENTER);

		container.setLayout(new GridBagLayout());
		// The chart spans both columns of row 0 above the two indicator blocks.
		container.add(chartPanel, new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		// The second block sits in column 0 and the first in column 1, so the second side appears
		// on the left.
		container.add(secondPanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(18, 12, 6, 12), 0, 0));
		container.add(firstPanel, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(18, 24, 6, 12), 0, 0));
		// Only the spacer has weight 1 and fill BOTH, so it takes up the extra space and keeps the
		// other cells in the top left.
		container.add(new SpacerPanel(), new GridBagConstraints(2, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// The panel starts disabled until its model is ready.
		disable(false);
	}

	public final void onChange(ProtectionObserver t)
	{
		fireModelChange(true);
	}

	final void updateChart()
	{
		//Get the current state of the first and second indicators.
		ControlTimerState c = firstIndicator.getCurrentState();
		// The indicator states are read each time, while the ConnectionState2 values come from the
		// last model change.
		ControlTimerState d = secondIndicator.getCurrentState();

		//Update the chart.
		chart.update(secondValue, c, firstValue, d);
	}

	public final void onSelection(ItemHandler v)
	{
		if (firstIndicator.isBusy())
			v.handle(LockType.ringEastLock, firstIndicator.getCurrentState().getTimer(), (ConnectionState2)(firstIndicator.getCurrentState().getValue()));
		if (secondIndicator.isBusy())
			v.handle(LockType.ringWestLock, secondIndicator.getCurrentState().getTimer(), (ConnectionState2)(secondIndicator.getCurrentState().getValue()));
	}

	protected final void onModelReady()
	{
		// Both indicators are reset when the model becomes ready.
		firstIndicator.reset();
		secondIndicator.reset();
		// The superclass ready handling runs after the reset.
		super.onModelReady();
	}

	protected final void onModelStopped()
	{
		// Pending indicator changes are applied before the model values are cleared.
		firstIndicator.apply();
		secondIndicator.apply();

		//Clear existing values.
		sensorModel.clearValues();

		super.onModelStopped();
	}

	private static void layoutRow(
		NameLabelPanel nameLabel,
		JTextField field,
		ToggleablePanel panel,
		Component component,
		String description,
		char accelerator,
		JLabel valueLabel,
		JLabel tooltipLabel)
	{
		//Create a label for the value field.
		JLabel rcLabel = new JLabel(new StringBuffer(String.valueOf(description)).append(AttributeKeys.VALUE_SUFFIX.getText(false, new String[0])).toString());
		rcLabel.setFont(PortalLookAndFeel.getDefaultFont());

		//Create a label to act as the indicator's descriptor.
		JLabel description2 = new JLabel(new StringBuffer().append(AttributeKeys.SETTING_PREFIX.getText(false, new String[0])).append(" ").append(description).append(":").toString());
		description2.setFont(PortalLookAndFeel.getDefaultFont());
		description2.setLabelFor(component);
		// The mnemonic moves focus to the indicator component given by setLabelFor.
		description2.setDisplayedMnemonic(accelerator);

		//Configure the text field.
		field.setEditable(false);
		field.setEnabled(false);

		//Configure the value label.
		valueLabel.setFont(PortalLookAndFeel.getDefaultFont());

		//Get the shared tool tip.
		String tip = AttributeKeys.ACTIVITY_TOOLTIP.getText(false, new String[0]);

		//Prepare the secondary tool-tip label.
		tooltipLabel.setFont(PortalLookAndFeel.getDefaultFont());
		tooltipLabel.setToolTipText(tip);
		valueLabel.setToolTipText(tip);

		//Now lay out our controls.
		panel.setLayout(new GridBagLayout());
		panel.add(nameLabel, new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
		panel.add(rcLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
		panel.add(field, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
		panel.add(tooltipLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
		panel.add(valueLabel, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		panel.add(description2, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 12), 0, 0));
		// This component starts in column 1 of row 3, beside the description in column 0.
		panel.add(component, new GridBagConstraints(1, 3, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
		// The spacer at (9,9) has no weight, so it does not take extra space.
		panel.add(new SpacerPanel(), new GridBagConstraints(9, 9, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}

	public final JComponent getComponent()
	{
		return container;
	}

	public final String getTitle()
	{
		return title;
	}

	/**
	 * Invoked when a model we monitor has changed.
	 *
	 * @param e the event that indicates the change.
	 */
	protected final void onMonitoredModelChange(ParameterEvent e)
	{
		// Check which model has changed.
		// If a count source changed, show its latest count.
		if (e.getSource() == firstSource)
		{
			// Only the count label is updated here; the fields and the chart are left unchanged.
			showValue(firstSource, firstLabel);
		}
		else if (e.getSource() == secondSource)
		{
			showValue(secondSource, secondLabel);
		}
		else if (e.getSource() == sensorModel)
		{
			// Otherwise if the model has changed, pick up the current
			// flag states.
			secondValue = sensorModel.getPrimaryState();
			// Primary goes into secondValue and secondary into firstValue, so the first field
			// shows the primary state.
			firstValue = sensorModel.getSecondaryState();

			// Update our text fields.
			firstField.setText(secondValue.toString());
			secondField.setText(firstValue.toString());

			// Only have enabled data labels if sensor has non-ONLINE status.
			boolean secondDataEnabled = (secondValue != ConnectionState2.ONLINE);
			boolean firstDataEnabled = (firstValue != ConnectionState2.ONLINE);
			// A data label is shown only while its state is not ONLINE; each label follows the
			// state crossed into its field.
			firstLabel.setVisible(secondDataEnabled);
			firstDescription.setEnabled(secondDataEnabled);
			secondLabel.setVisible(firstDataEnabled);
			secondDescription.setEnabled(firstDataEnabled);
			// Update the chart.
			updateChart();
			// Listeners are notified only after a sensor model change, not after a count change.
			notifyModelChangeListeners();
		}
	}

	private static void showValue(CountedSource countedSource, JLabel label)
	{
		//Show the current count.
		try
		{
			// The icon is cleared only after the text is set successfully.
			label.setText(DateFormats.format(countedSource.getCount(), false));
			label.setIcon(null);
		}
		catch (FrameworkException x)
		{
			label.setIcon(ActionIcons.ERROR.loadIcon(label, false));
		}
	}
}
