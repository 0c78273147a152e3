/*
 * Builds the protection control panel: a protect button, bypass and standby action buttons, and a
 * form with a mode combo, a delay selector, a read-only ping value and a time-of-day picker, each
 * with a label and hint. The constructor only creates and lays out the widgets; bindCircuit must
 * run next to attach them to live data for one circuit of a device. It joins the pair manager's
 * table with device parameters, keeps only rows for that circuit and feeds every field from the
 * first such row, while two watchers react to protection changes.
 */
package wmt.common.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import portal.config.circuits.ProtectedRangeOperation;
import portal.publishers.IndexedValue;
import portal.publishers.CompositeTable;
import portal.publishers.Constant;
import portal.publishers.ConvertedPublisher;
import portal.publishers.Dependency;
import portal.publishers.EnumConverter;
import portal.publishers.ListDataSource;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.TableFilters;
import portal.publishers.TablePublisher;
import portal.ui.widgets.ButtonWidget;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.LiveValueField;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.TimeOfDayPicker;
import portal.ui.widgets.TimedActionPanel;

import unnamed.ActionRunner;
import unnamed.AttributeKeys;
import unnamed.CircuitModule;
import unnamed.ProtectionStateMode;
import unnamed.IncrementOperation;
import unnamed.ProtectionPairManager;
import unnamed.PublisherTask;
import unnamed.Scope;
import unnamed.SourceFactory;
import unnamed.ToggleablePanel;

import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.GridBagBuilder;

import syviza.definition.ObjectDef;
import syviza.definition.ParameterIds;

final class ProtectionPanel extends ToggleablePanel
{
	private final JButton protectButton;
	private final ComponentBinder protectStatus;
	private ButtonWidget bypassField;
	private ButtonWidget standbyField;
	/**
	 * Null until bindCircuit sets it; package-visible, so other classes in this package can reach
	 * the bound circuit and device directly.
	 */
	ContextId circuit;
	ComboField nameField;
	TimeOfDayPicker protectionField;
	final SlotSelectorWidget intervalField;
	final LiveValueField limitField;
	final JLabel nameLabel;
	final JLabel intervalHint;
	final JLabel limitLabel;
	final JLabel limitHint;
	final JLabel protectionLabel;
	private ComponentBinder alarmWatcher;
	private ComponentBinder stateWatcher;
	Scope device;

	public ProtectionPanel()
	{
		this.protectButton = new JButton(AttributeKeys.PROTECT_BUTTON.format(false));
		this.protectStatus = new ComponentBinder();
		this.bypassField = new ButtonWidget(AttributeKeys.BYPASS_BUTTON,'b');
		this.standbyField = new ButtonWidget(AttributeKeys.STANDBY_BUTTON,'s');
		this.nameField = new ComboField("");
		this.protectionField = new TimeOfDayPicker("",AttributeKeys.PROTECTION_FIELD_TEXT.format(false));
		this.intervalField = new SlotSelectorWidget();
		this.limitField = new LiveValueField();
		this.nameLabel = new JLabel();
		this.intervalHint = new JLabel(AttributeKeys.UNIT_HINT.format(false));
		this.limitLabel = new JLabel();
		this.limitHint = new JLabel(AttributeKeys.UNIT_HINT.format(false));
		this.protectionLabel = new JLabel();
		this.alarmWatcher = new ComponentBinder();
		this.stateWatcher = new ComponentBinder();
		// Starts disabled; bindCircuit later hands the button to protectStatus together with a
		// title source.
		protectButton.setEnabled(false);
		protectButton.setName("protectButton");
		protectButton.setMnemonic('p');
		intervalField.setColumns(10);
		intervalField.setWidth(5);
		intervalField.getLabel().setText(AttributeKeys.INTERVAL_LABEL.format(false));
		intervalField.getLabel().setDisplayedMnemonic('d');
		nameLabel.setText(AttributeKeys.NAME_LABEL.format(false));
		nameLabel.setDisplayedMnemonic('m');
		limitLabel.setText(AttributeKeys.LIMIT_LABEL.format(false));
		protectionLabel.setText(AttributeKeys.PROTECTION_LABEL.format(false));
		// Label-for links let each displayed mnemonic move focus to its field; the limit label has
		// a target but no mnemonic.
		nameLabel.setLabelFor(nameField.getComboBox());
		limitLabel.setLabelFor(limitField.getComponent());
		limitField.setAlignment(SwingConstants.RIGHT);
		protectionLabel.setLabelFor(protectionField.getComponent());
		protectionLabel.setDisplayedMnemonic('r');
		JPanel actionPanel = new JPanel();
		actionPanel.setLayout(new GridBagLayout());
		// Action grid: protect and bypass side by side in row 1, standby across both columns in
		// row 2, and the form panel in a third column to their right.
		actionPanel.add(protectButton,new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,6),0,0));
		actionPanel.add(bypassField.getComponent(),new GridBagConstraints(1,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
		actionPanel.add(standbyField.getComponent(),new GridBagConstraints(0,2,2,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(6,0,6,0),0,0));
		JPanel configPanel = new JPanel(new GridBagLayout());
		actionPanel.add(configPanel,
			new GridBagBuilder(2,1,(byte) 0).setSpan(1,0).getConstraints());
		configPanel.add(nameLabel,new GridBagBuilder(0,0,(byte) 0).setInsets(new Insets(6,12,0,0)).getConstraints());
		configPanel.add(nameField.getComponent(),new GridBagBuilder(1,0,(byte) 0).setSpan(0,1).setInsets(new Insets(6,6,0,0)).getConstraints());
		configPanel.add(intervalField.getLabel(),new GridBagBuilder(0,1,(byte) 0).setInsets(new Insets(6,12,0,0)).getConstraints());
		// Delay and ping fields are wrapped so their unit hint sits to the right while the field
		// takes the remaining width.
		configPanel.add(wrapWithLabel(intervalField.getComponent(),intervalHint),
			new GridBagBuilder(1,1,(byte) 0).setInsets(new Insets(6,12,0,0)).expandHorizontal().fillVertical().getConstraints());
		configPanel.add(limitLabel,new GridBagBuilder(0,2,(byte) 0).setInsets(new Insets(6,12,0,0)).getConstraints());
		configPanel.add(wrapWithLabel(limitField.getComponent(),limitHint),
			new GridBagBuilder(1,2,(byte) 0).setInsets(new Insets(6,12,0,0)).expandHorizontal().fillVertical().getConstraints());
		configPanel.add(protectionLabel,new GridBagBuilder(0,3,(byte) 0).setInsets(new Insets(6,12,0,0)).getConstraints());
		configPanel.add(protectionField.getComponent(),new GridBagBuilder(1,3,(byte) 0).setSpan(0,1).setInsets(new Insets(6,6,0,0)).getConstraints());
		this.setLayout(new GridBagLayout());
		this.add(actionPanel,new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		// The listener receives this panel, whose circuit and device fields are only filled once
		// bindCircuit has run.
		protectButton.addActionListener(new OpenDialogAction(this));
	}

	/**
	 * Returns a border-layout panel from TimedActionPanel with the component in the center, where
	 * it stretches, and the label pinned to the east.
	 */
	private static Component wrapWithLabel(JComponent component, JLabel label)
	{
		JPanel borderPanel = TimedActionPanel.createBorderPanel();
		borderPanel.add(component,BorderLayout.CENTER);
		borderPanel.add(label,BorderLayout.EAST);
		return borderPanel;
	}

	public void bindCircuit(Scope device)
	{
		this.device = device;
		// Stored first because every publisher built below is scoped to this circuit's id.
		this.circuit = device.getContext().getId();
		Publisher protectionEnabled = ProtectedRangeOperation.create(device);
		ParameterSet snapshotParams = device.getDefaultScope().getParameters(new ObjectDef[]{ParameterIds.PROTECTION_STATE,
			ParameterIds.PROTECTION_DELAY,
			ParameterIds.ALARM_SOURCE});
		// Ping is fetched through getDelayedParameters with a delay argument of 500, apart from
		// the snapshot of state, delay and alarm source.
		ParameterSet pingParams = device.getDefaultScope().getDelayedParameters(500,
			new ObjectDef[]{ParameterIds.PING});
		CompositeTable compositeTable = new CompositeTable(ProtectionPairManager.buildPublisherFromContext(device),snapshotParams,pingParams);
		// rows of the current circuit only
		portal.publishers.ColumnTable circuitTable = TableFilters.filter(compositeTable,ProtectionPairManager.protContextProperty,circuit);
		TablePublisher tablePublisher = new TablePublisher(circuitTable);
		// The state is converted with the same ProtectionStateMode type that supplies the combo's
		// option list, so value and options come from one enum type.
		ConvertedPublisher protectionState =
			new ConvertedPublisher(new IndexedValue(tablePublisher,0,ParameterIds.PROTECTION_STATE),
				new EnumConverter(ProtectionStateMode.TYPE));
		IndexedValue protectionDelay =
			new IndexedValue(tablePublisher,0,ParameterIds.PROTECTION_DELAY);
		IndexedValue pingField =
			new IndexedValue(tablePublisher,0,ParameterIds.PING);
		IndexedValue alarmSource = new IndexedValue(tablePublisher,0,ParameterIds.ALARM_SOURCE);
		Publisher lastCarrier = device.getCachedPublisher(ParameterIds.LAST_CARRIER);
		nameField.bind(new ListDataSource(ProtectionStateMode.TYPE),protectionState);
		stateWatcher.bind(protectionEnabled,this,new RevertiveVisibilityUpdater(this,protectionEnabled));
		protectionField.setRange(alarmSource,lastCarrier);
		intervalField.bind(
			new Constant(20),
			new Constant(86400),
			new Constant(1),
			protectionDelay);
		LiveValueField tmp = limitField;
		ConvertedPublisher decimal = new ConvertedPublisher(pingField,new ToStringConverter());
		tmp.bind(decimal,null);
		// Lists both the converted state and the enabled flag as dependencies of the updater.
		alarmWatcher.attach(new Dependency[]{protectionState,protectionEnabled},this,new RevertiveStateUpdater(this,protectionState,protectionEnabled));
		this.setVisible(true);
		ButtonWidget form1 = bypassField;
		ContextId name = circuit;
		// Bypass and standby get a Constant computed here from isRingOrProt, so the flag is
		// evaluated once at bind time and later changes to the circuit are not seen unless
		// bindCircuit runs again.
		form1.bind(new ActionRunner(name,ProtectionPairManager.getInstance(device),CircuitModule.createModules(device)),
			new Constant(IncrementOperation.toBoolean(circuit.isRingOrProt())));
		protectStatus.bind(SourceFactory.createTitleSource(device),protectButton,new JComponent[0]);
		standbyField.bind(
			new PublisherTask(circuit,ProtectionPairManager.getInstance(device)),
			new Constant(IncrementOperation.toBoolean(circuit.isRingOrProt())));
		// Ring circuits get the ring-specific standby label; every other circuit keeps the plain
		// standby label the constructor also set.
		if(circuit.isRing()){
			standbyField.setLabel(AttributeKeys.RING_STANDBY_BUTTON);
		}
		else{
			standbyField.setLabel(AttributeKeys.STANDBY_BUTTON);
		}
	}
}
