/*
 * Builds a status strip with a status indicator and title and level info on the left, and a row of
 * problem indicators and a message label on the right. Four models are fetched through the
 * descriptors from createComponents. onUpdate stores them, and onModelChanged refreshes the title
 * and level labels and decides whether the indicator group and the two right-hand panels are
 * visible. Two binders connect merged and filtered event publishers to the message and indicator
 * panels. The right-hand panels start hidden and appear only once the models are valid and the
 * validation model is active.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ComponentModel;
import wmt.common.framework.ConfigSource;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ValidationStatusPanel extends BasePanel {

	private final Scope settingsSource;

	/**
	 * These are null until onUpdate runs, so onModelChanged and onEnabledChanged must not be
	 * called before it.
	 */
	private LabelHolder model;
	private ConfigSource routeModel;
	private ComponentModel interfaceModel;
	private ValidationState validationModel;

	final ToggleControl propertyTable;
	final StatusIndicator propertyEditor;

	private final TerminalInfo indicatorCounter; //title&indicator
	final JLabel messageLabel; //information panel
	final EnabledPanel indicatorPanel; //indicator panel

	private JPanel contentPanel;

	private final ComponentBinder modelHolder;
	private final ComponentBinder indicatorHolder;

	private final ComponentValidityGroup indicatorController;

	/**
	 * These are the keys for the four models that createComponents asks for, and onUpdate fetches
	 * each model back with the same key.
	 */
	private final ModelDescriptor routeKey;
	private final ModelDescriptor interfaceKey;
	private final ModelDescriptor nextHopKey;
	private final ModelDescriptor validationKey;

	/**
	 * Maps each AlarmSeverity to its 16-pixel icon and tooltip text.
	 */
	Map iconMap;
	private final Notifiable listener;

	private MouseActionAdapter mouseHandler;

	public ValidationStatusPanel(Scope scope) {
		super();
		settingsSource = scope;

		model = null;
		routeModel = null;
		interfaceModel = null;
		validationModel = null;

		propertyTable = new StatusMonitor();
		propertyEditor = new StatusIndicator();
		indicatorCounter = new TerminalInfo();
		messageLabel = new JLabel();
		indicatorPanel = new EnabledPanel(this);
		modelHolder = new ComponentBinder();
		indicatorHolder = new ComponentBinder();
		indicatorController = new ComponentValidityGroup();
		routeKey = new ModelDescriptor(ComponentId.identityModel, ProtectionType.LEVEL_A);
		interfaceKey = new ModelDescriptor(ComponentId.targetModel, ProtectionType.LEVEL_A);
		validationKey = new ModelDescriptor(ComponentId.securityAccessRightsModel, ProtectionType.LEVEL_A);
		nextHopKey = new ModelDescriptor(ComponentId.logicalComponentsModel, ProtectionType.LEVEL_A);
		listener = new OpenFileTask(this);

		// Changes of the toggle control are reported to the OpenFileTask listener created just
		// above, which was given this panel.
		propertyTable.addUpdater(this.listener);

		iconMap = new HashMap();
		// The cleared tooltip uses the fixed word Clear, while the other severities take their own
		// label.
		iconMap.put(AlarmSeverity.CLEARED, new IconAndText(ActionIcons.severityClearedIcon16.loadIcon(this, false), AttributeKeys.SEVERITY_TOOLTIP.format(false, new String[]{"Clear"})));
		iconMap.put(AlarmSeverity.CRITICAL, new IconAndText(ActionIcons.severityCriticalIcon16.loadIcon(this, false), AttributeKeys.SEVERITY_TOOLTIP.format(false, new String[]{AlarmSeverity.CRITICAL.getLabel()})));
		iconMap.put(AlarmSeverity.INDETERMINATE, new IconAndText(ActionIcons.severityIndeterminedIcon16.loadIcon(this, false), AttributeKeys.SEVERITY_TOOLTIP.format(false, new String[]{AlarmSeverity.INDETERMINATE.getLabel()})));
		iconMap.put(AlarmSeverity.MAJOR, new IconAndText(ActionIcons.severityMajorIcon16.loadIcon(this, false), AttributeKeys.SEVERITY_TOOLTIP.format(false, new String[]{AlarmSeverity.MAJOR.getLabel()})));
		iconMap.put(AlarmSeverity.MINOR, new IconAndText(ActionIcons.severityMinorIcon16.loadIcon(this, false), AttributeKeys.SEVERITY_TOOLTIP.format(false, new String[]{AlarmSeverity.MINOR.getLabel()})));
		iconMap.put(AlarmSeverity.WARNING, new IconAndText(ActionIcons.severityWarningIcon16.loadIcon(this, false), AttributeKeys.SEVERITY_TOOLTIP.format(false, new String[]{AlarmSeverity.WARNING.getLabel()})));

		// The title and level component and the indicator panel are shown and hidden together, and
		// they start hidden.
		indicatorController.addComponent(indicatorCounter.getComponent());
		indicatorController.addComponent(indicatorPanel);
		indicatorController.setVisibleState(false);

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(createSectionBorder(true));
		contentPanel.add(messageLabel, "Center");
		final Cursor cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		// The hand cursor marks the message label as clickable, and the double-click handler is
		// attached at the end of the constructor.
		WaitCursorManager.setCursor(messageLabel, cursor);

		indicatorPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		indicatorPanel.setBorder(createSectionBorder(false));
		indicatorPanel.setToolTipText("Problem Indicators");

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(1, 4, 2, 4));
		final JPanel eastPanel = new JPanel(new GridBagLayout());
		eastPanel.add(propertyEditor.getComponent(), new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 2, 4, 1), 0, 0));
		eastPanel.add(indicatorCounter.getComponent(), new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));

		final JPanel validationPanel = new JPanel(new GridBagLayout());
		// The indicator and message panels sit in adjacent grid columns with equal weight, so they
		// share any spare width.
		validationPanel.add(indicatorPanel, new GridBagConstraints(7, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		validationPanel.add(contentPanel, new GridBagConstraints(8, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(eastPanel, "West");
		add(validationPanel, "East");

		// Both start hidden and are shown only by onModelChanged or onEnabledChanged.
		indicatorPanel.setVisible(false);
		contentPanel.setVisible(false);

		// The message panel gets events merged from the scope and the indicator panel gets a
		// filtered view, each through its own binder and updater.
		final Publisher mergedEvents = EventRouter.createMerged(settingsSource);
		modelHolder.bind(mergedEvents, contentPanel, new StatusIconUpdater(ValidationStatusPanel.this, mergedEvents));
		final Publisher filteredEvents = EventRouter.createFiltered(settingsSource);
		indicatorHolder.bind(filteredEvents, indicatorPanel, new LabelListUpdater(ValidationStatusPanel.this, filteredEvents));
		if (mouseHandler == null) {
			// Mouse handling for the message label wraps a ContextMenuProvider for the summary
			// pages in a double-click handler.
			mouseHandler = new MouseActionAdapter(null, new DoubleClickMouseHandler(new ContextMenuProvider(ValidationStatusPanel.this, settingsSource.getRegistry(), ContextMenuProvider.SUMMARY_PAGES)));
			messageLabel.addMouseListener(mouseHandler);
		}
	}

	/**
	 * Returns the four model keys. onUpdate reads each model back by the same descriptor, so
	 * adding a model means adding its key here and a lookup there.
	 */
	protected ModelDescriptor[] createComponents() {
		return (new ModelDescriptor[]{
			routeKey,
			interfaceKey,
			nextHopKey,
			validationKey
		});
	}

	public void onUpdate(ModelSet registry) {
		final LabelHolder modelLabelHolder = (LabelHolder) registry.getModel(routeKey);
		final ConfigSource configSource = (ConfigSource) registry.getModel(interfaceKey);
		final ComponentModel nextHop = (ComponentModel) registry.getModel(nextHopKey);
		final ValidationState enableState = (ValidationState) registry.getModel(validationKey);
		// The models are stored before dispatch runs, so any code it triggers sees the new set
		// rather than the old one.
		Preconditions.requireNonNull(new Object[]{
			modelLabelHolder, configSource, nextHop
		});
		model = modelLabelHolder;
		routeModel = configSource;
		interfaceModel = nextHop;
		validationModel = enableState;
		dispatch(registry);
	}

	public void onModelChanged(ModelChangeSource model, ParameterEvent event) {
		// All three main models must be valid to show the indicator group. For example, a valid
		// label holder with an invalid route model hides it.
		final boolean enabledState = this.model.isModelValid() && routeModel.isModelValid() && interfaceModel.isModelValid();
		indicatorController.setVisibleState(enabledState);
		// When the validation model is not valid, the two panels keep whatever visibility they
		// already had.
		if (validationModel.isModelValid()) {
			indicatorPanel.setVisible(enabledState && validationModel.isActive());
			contentPanel.setVisible(enabledState && validationModel.isActive());
		}
		// The parameter shadows the field, so this.model is the stored holder, and an identity
		// check picks which labels to refresh.
		if (model == this.model) {
			if (this.model.isModelValid()) {
				indicatorCounter.setLevelLabel(this.model.getLabel());
				indicatorCounter.setLevelState(this.model.getDescription());
			}
		} else if (model == routeModel) {
			if (routeModel.isModelValid()) {
				indicatorCounter.setTitle(routeModel.getTitle());
			}
		}
	}

	@Override
	protected void onEnabledChanged(boolean enabled) {
		// Runs the base handling first, then applies the same enabled-and-active rule as
		// onModelChanged to both panels.
		super.onEnabledChanged(enabled);
		indicatorController.setEnabledState(enabled);
		indicatorPanel.setVisible(enabled && validationModel.isActive());
		contentPanel.setVisible(enabled && validationModel.isActive());
	}

	private static CompoundBorder createSectionBorder(boolean withLine) {
		// Only the left edge gets a one-pixel line, in the look-and-feel color SecondaryTwo, with
		// 6 pixels of padding on each side. The message panel uses the line and the indicator
		// panel does not.
		final Border line = BorderFactory.createMatteBorder(0, ((withLine) ? 1 : 0), 0, 0, PortalLookAndFeel.getColor("SecondaryTwo"));
		final Border padding = BorderFactory.createEmptyBorder(0, 6, 0, 6);
		return BorderFactory.createCompoundBorder(line, padding);
	}

	// pushes the current property table state into the status indicator
	static void access$700(ValidationStatusPanel panel) {
		panel.propertyEditor.update(panel.propertyTable.isOn(), panel.propertyTable.isAvailable(), panel.propertyTable.isLocked());
	}

}
