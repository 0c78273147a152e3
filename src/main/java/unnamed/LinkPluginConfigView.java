/*
 * Builds one side's section of a radio link configuration form and keeps its widgets in step with
 * publishers from a Scope. The constructor creates and names the widgets, lays out the profile
 * panel, and gathers every form component into a ComponentValidityGroup that starts hidden. The
 * static access$ methods let the owning RadioLinkConfigView bind widgets to a scope, set the shown
 * flag, swap the ParameterSet, and apply, enable or show that group. updateVisibility works out
 * each widget's visibility from shown, altMode and the polarity, ring and synch publishers.
 * setLinkData registers each side's status and name publishers with the controller's
 * sensorSettings and then rebuilds the link panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import portal.config.circuits.CircuitKind;
import portal.publishers.AttributePublisher;
import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import portal.publishers.OperationExpression;
import portal.publishers.Constant;
import portal.publishers.FlaggedPublisher;
import portal.publishers.FlagPublisher;
import portal.publishers.GuardedPublisher;
import portal.publishers.NumericPublishers;
import portal.publishers.Publisher;
import portal.publishers.PublisherAdapters;
import portal.publishers.RangeLimit;
import portal.publishers.RangeLimitPublisher;
import portal.publishers.StringPublishers;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.SlotSelectorWidget;
import wmt.common.components.ParameterSet;
import wmt.common.components.Toggle;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.SortedChangeSet;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.FormItem;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.AttributeIds;

public final class LinkPluginConfigView
{
	/**
	 * Replaced through access$1000; access$700 asserts isReady() on it, so a ready set must be
	 * installed before binding when assertions are enabled.
	 */
	ParameterSet configPanelSet = new ParameterSet();
	/**
	 * Built once in the constructor by createToolBar. It holds the component of every buildItems
	 * entry plus linkPanel and profilePanel, and access$1200, access$1500 and access$2500 act on
	 * all of them together.
	 */
	final ComponentValidityGroup toolBarManager;
	final JLabel headerLabel = new JLabel();
	/**
	 * Holds only the ATPC check box, centred; updateVisibility shows it only when shown is true
	 * and polarityPublisher reads true.
	 */
	private final ToggleablePanel
			contentPanel = new ToggleablePanel(new BorderLayout());
	final CheckBoxField atpcField =
			new CheckBoxField(
					AttributeKeys.useAtpcText.format(false), (Character) null);
	/**
	 * txPowerField and rxPowerField are bound to the same range and power publishers in
	 * access$1100; updateVisibility shows at most one of them, chosen by altMode, and hides both
	 * while ringPublisher reads true.
	 */
	final SlotSelectorWidget
			txPowerField =
			new SlotSelectorWidget(
					1);
	final SlotSelectorWidget
			rxPowerField =
			new SlotSelectorWidget(
					1);
	/**
	 * Shown in place of forwardPowerAlt when altMode is false.
	 */
	final FilteredTextField
			forwardPower = new FilteredTextField();
	final FilteredTextField forwardPowerAlt =
			new FilteredTextField();
	/**
	 * Hidden in access$700 before primaryBinder is attached, so only its PercentLabelUpdater can
	 * make it appear.
	 */
	final FilteredTextField
			forwardAntennaPower = new FilteredTextField();
	/**
	 * primaryBinder carries the pair's _y to forwardAntennaPower; secondaryBinder carries _x to
	 * linkPanel (both in access$700).
	 */
	final ComponentBinder
			primaryBinder = new ComponentBinder();
	final ComponentBinder
			secondaryBinder = new ComponentBinder();
	/**
	 * minValueField and maxValueField each get a RangeLimit that refers to the other's power
	 * publisher, so the two limits constrain each other; both are visible only while ringPublisher
	 * reads true.
	 */
	final SlotSelectorWidget minValueField =
			new SlotSelectorWidget(1);
	final SlotSelectorWidget maxValueField =
			new SlotSelectorWidget(1);
	final SlotSelectorWidget
			chartField =
			new SlotSelectorWidget(
					1);
	private final JLabel currentProfileLabel = new JLabel();
	final JTextArea currentProfileText = new JTextArea();
	final JLabel configuredProfileLabel = new JLabel();
	/**
	 * Read-only; the label's 'N' mnemonic moves focus to it through setLabelFor.
	 */
	final JComboBox configuredProfileCombo = new JComboBox();
	final JLabel mismatchWarningLabel = new JLabel();
	private final JLabel noteLabel = new JLabel();
	final JTextArea noteText = new JTextArea();
	/**
	 * Filled by setLinkData with a new modulation table each call and also the target of
	 * secondaryBinder.
	 */
	final ToggleablePanel linkPanel = new ToggleablePanel();
	final ToggleablePanel
			profilePanel = new ToggleablePanel(new GridBagLayout());
	final FilteredTextField
			fadeMargin = new FilteredTextField();
	final CheckBoxField ringProtectionField =
			new CheckBoxField(AttributeKeys.ringProtectionText.format(false), (Character) null);
	/**
	 * Created from the constructor's suffix argument; its items join buildItems, follow shown in
	 * updateVisibility, and are bound to the profile scope in access$700.
	 */
	final ComboTextPanel profileModel;
	/**
	 * Starts true and is changed by access$800; updateVisibility ANDs every visibility it sets
	 * with this flag.
	 */
	boolean shown = true;
	/**
	 * Recomputed as shown && ring on every updateVisibility, so it tracks whether the range and
	 * chart widgets are visible; it starts as true.
	 */
	private FlagPublisher visibilityPublisher =
			new FlagPublisher(Booleans.valueOf(true));
	final ComponentBinder
			sequenceBinder = new ComponentBinder();
	/**
	 * A Refresher for this view, passed to sequenceBinder so changes on the ring, polarity and
	 * synch publishers reach it.
	 */
	final Notifiable
			eventHandler = new Refresher(
					this);
	ComponentBinder pathBinder = new ComponentBinder();
	/**
	 * When true, forwardPowerAlt and rxPowerField are shown instead of forwardPower and
	 * txPowerField.
	 */
	boolean altMode;
	/**
	 * polarityPublisher, ringPublisher and synchPublisher start as Constant.FALSE. Until
	 * access$700 replaces them, updateVisibility treats all three conditions as not met.
	 */
	Publisher polarityPublisher = Constant.FALSE;
	Publisher ringPublisher = Constant.FALSE;
	Publisher synchPublisher = Constant.FALSE;
	/**
	 * The owning view; its sensorSettings, linkStatusPanel, hierarchyWatcher, sensorsPanel and
	 * protectionGroup are used throughout this class.
	 */
	RadioLinkConfigView controller;

	/**
	 * param2 is a suffix placed inside every component name, so two instances get distinct names.
	 * For example, "A" gives "LinkPluginConfigViewALinkPanel" for the link panel.
	 */
	public LinkPluginConfigView(
			RadioLinkConfigView param1,
			String param2)
	{
		this.controller = param1;
		this.profileModel = new ComboTextPanel(param2);

		this.linkPanel.setName(
				"LinkPluginConfigView" + param2 + "LinkPanel");
		this.configuredProfileCombo.setName(
				"LinkPluginConfigViewModemConfiguredProfile" + param2 +
						"Combo");
		this.configuredProfileLabel.setName(
				"LinkPluginConfigViewModemConfiguredProfile" + param2 +
						AttributeKeys.labelNameSuffix.format(false));
		this.currentProfileLabel.setName(
				"LinkPluginConfigViewModemCurrentProfile" + param2 +
						AttributeKeys.labelNameSuffix.format(false));
		this.currentProfileText.setName(
				"LinkPluginConfigViewModemCurrentProfile" + param2 +
						AttributeKeys.fieldNameSuffix.format(false));
		this.mismatchWarningLabel.setName(
				"LinkPluginConfigViewModemProfileMismatchWarning" + param2 +
						AttributeKeys.labelNameSuffix.format(false));
		this.atpcField.getComponent().setName(
				"LinkPluginConfigViewUseAtpc" + param2 +
						AttributeKeys.checkBoxNameSuffix.format(false));
		this.fadeMargin.setName(
				"LinkPluginConfigViewFadeMargin" + param2 +
						AttributeKeys.fieldNameSuffix.format(false));
		this.forwardPower.setName(
				"LinkPluginConfigViewForwardPower" + param2 +
						AttributeKeys.fieldNameSuffix.format(false));
		this.forwardAntennaPower.setName(
				"LinkPluginConfigViewForwardAntennaPower" + param2 +
						AttributeKeys.fieldNameSuffix.format(false));
		// Has to run after profileModel is assigned, because createToolBar calls buildItems, which
		// reads profileModel.getItems().
		this.toolBarManager = this.createToolBar();
		styleValueField(this.forwardPower);
		this.forwardPower.setToolTipText(
				AttributeKeys.forwardPowerToolTip.format(false));
		styleValueField(this.forwardPowerAlt);
		this.forwardPowerAlt.setToolTipText(
				AttributeKeys.forwardPowerAltToolTip.format(false));
		styleValueField(this.forwardAntennaPower);
		this.forwardAntennaPower.setToolTipText(
				AttributeKeys.forwardAntennaPowerToolTip.format(false));
		this.fadeMargin.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
		this.fadeMargin.setFocusable(false);
		this.fadeMargin.setEditable(false);
		this.fadeMargin.setHorizontalAlignment(SwingConstants.RIGHT);
		this.forwardAntennaPower.setHorizontalAlignment(SwingConstants.RIGHT);
		this.forwardPowerAlt.setHorizontalAlignment(SwingConstants.RIGHT);
		this.forwardPower.setHorizontalAlignment(SwingConstants.RIGHT);
		this.contentPanel.add(this.atpcField.getComponent(), "Center");
		this.linkPanel.setLayout(new BorderLayout());
		this.linkPanel.setMinimumSize(new Dimension(120, 50));
		// Profile grid: column 0 holds the labels and column 1 the values. Row 0 is the configured
		// profile, row 1 the current profile, row 2 the mismatch warning spanning both columns,
		// and row 3 the note.
		this.profilePanel.add(this.configuredProfileLabel,
				new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 6, 6, 6), 0, 0));
		this.profilePanel.add(this.configuredProfileCombo,
				new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 6, 6), 0, 0));
		this.profilePanel.add(this.currentProfileLabel,
				new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(6, 6, 6, 6), 0, 0));
		this.profilePanel.add(this.currentProfileText,
				new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 6, 6), 0, 0));
		this.profilePanel.add(this.mismatchWarningLabel,
				new GridBagConstraints(0, 2, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 6, 6), 0, 0));
		this.profilePanel.add(this.noteLabel,
				new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(6, 6, 6, 6), 0, 0));
		this.profilePanel.add(this.noteText,
				new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 6, 6), 0, 0));

		this.profilePanel.add(new SpacerPanel(),
				new GridBagBuilder(10, 10, (byte) 0).fillHorizontalExpand()
						.getConstraints());
		this.noteLabel.setText(AttributeKeys.noteLabelText.format(false));
		styleTextComponent(this.noteText);
		this.currentProfileLabel.setText(AttributeKeys.currentProfileLabelText.format(false));
		styleTextComponent(this.currentProfileText);
		this.mismatchWarningLabel
				.setIcon(ActionIcons.WARNING.loadIcon(this, false));
		this.mismatchWarningLabel.setText(AttributeKeys.profileMismatchWarningText.format(false));
		this.mismatchWarningLabel.setFont(PortalLookAndFeel.getDefaultFont());
		// Starts hidden; only the icon, text and font are prepared here.
		this.mismatchWarningLabel.setVisible(false);
		this.configuredProfileLabel.setDisplayedMnemonic('N');
		this.configuredProfileLabel.setLabelFor(this.configuredProfileCombo);
		this.configuredProfileLabel.setText(AttributeKeys.configuredProfileLabelText.format(false));
		this.configuredProfileCombo.setFont(PortalLookAndFeel.getDefaultFont());
		this.configuredProfileCombo.setEditable(false);
		DefaultComboBoxModel local =
				new DefaultComboBoxModel();
		local.addElement(new ChoiceItem("", "           ",
				new SortedChangeSet()));

		// Starts hidden, like the whole toolBarManager group it belongs to.
		this.profilePanel.setVisible(false);
	}

	/**
	 * Makes a value field read-only and unfocusable and gives it the live-data colour.
	 */
	private static void styleValueField(FilteredTextField param1)
	{
		param1.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
		param1.setFocusable(false);
		param1.setEditable(false);
	}

	/**
	 * Same read-only styling as styleValueField, plus an empty titled border and a transparent
	 * background for the multi-line profile and note text.
	 */
	private static void styleTextComponent(JTextComponent param1)
	{
		param1.setBorder(BorderFactory.createTitledBorder(""));
		param1.setOpaque(false);
		param1.setFocusable(false);
		param1.setEditable(false);
		param1.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
	}

	/**
	 * Adds each FormItem's component in buildItems order, then linkPanel and profilePanel. The
	 * group is made invisible before it is returned, so nothing appears until access$2500 is
	 * called with true.
	 */
	private ComponentValidityGroup createToolBar()
	{
		ComponentValidityGroup localComponentValidityGroup =
				new ComponentValidityGroup();

		List localList = buildItems();
		for (Iterator localIterator1 = localList.iterator(); localIterator1
				.hasNext();)
		{
			FormItem localFormItem = (FormItem) localIterator1.next();
			localComponentValidityGroup.addComponent(localFormItem.getComponent());
		}
		localComponentValidityGroup.addComponent(this.linkPanel);
		localComponentValidityGroup.addComponent(this.profilePanel);

		localComponentValidityGroup.setVisibleState(false);

		return localComponentValidityGroup;
	}

	final void updateVisibility()
	{
		// The blanket pass comes first so the narrower setVisible calls below can override it.
		// Reversing the order would reveal widgets that the conditions hide.
		FormItem.setVisibleAll(buildItems(), this.shown);
		for (Iterator localIterator = this.profileModel.getItems().iterator(); localIterator
				.hasNext();)
		{
			((FormItem) localIterator.next()).getComponent().setVisible(this.shown);
		}
		// hasValue is checked before the cast, so a publisher without a value counts as false
		// instead of failing. Example: shown=true, ring=false, altMode=false shows txPowerField
		// and forwardPower and hides rxPowerField, forwardPowerAlt, min, max, chart and
		// fadeMargin.
		boolean bool1 = (this.polarityPublisher.hasValue()) &&
				(((Boolean) this.polarityPublisher.getValue()).booleanValue());

		boolean bool2 = (this.ringPublisher.hasValue()) &&
				(((Boolean) this.ringPublisher.getValue()).booleanValue());

		this.headerLabel.setVisible(this.shown);
		this.forwardPower.setVisible((this.shown) &&
				(!this.altMode));
		this.forwardPowerAlt.setVisible((this.shown) && (this.altMode));
		this.contentPanel.setVisible((this.shown) && (bool1));
		this.txPowerField.getComponent()
				.setVisible((this.shown) && (!bool2) && (!this.altMode));
		this.rxPowerField.getComponent()
				.setVisible((this.shown) && (!bool2) && (this.altMode));
		this.minValueField.getComponent().setVisible((this.shown) && (bool2));
		this.maxValueField.getComponent().setVisible((this.shown) && (bool2));
		// Lets listeners follow the same condition that shows the min, max, chart and fade margin
		// widgets.
		this.visibilityPublisher.setValue(Booleans.valueOf((this.shown) && (bool2)));
		this.chartField.getComponent().setVisible((this.shown) && (bool2));
		this.fadeMargin.setVisible((this.shown) && (bool2));
		// The ring protection check box also needs synchPublisher to hold true.
		this.ringProtectionField.getComponent().setVisible((this.shown) &&
				(this.synchPublisher.hasValue()) &&
				(((Boolean) this.synchPublisher.getValue()).booleanValue()));
	}

	/**
	 * Returns a fresh list of new FormItems and reloads the ring icon on every call; createToolBar
	 * and updateVisibility each call it. The order is header, profile items, ring protection,
	 * ATPC, tx, rx, chart, fade margin, min, max, forward power, antenna power, alternate forward
	 * power.
	 */
	final List buildItems()
	{
		ArrayList localArrayList = new ArrayList();
		localArrayList.add(new FormItem("", this.headerLabel));
		localArrayList.addAll(this.profileModel.getItems());

		ImageIcon localImageIcon = ActionIcons.ringProtectionIcon.loadIcon(this, false);
		localArrayList.add(new FormItem(AttributeKeys.ringProtectionItemLabel.format(false), 0,
				this.ringProtectionField.getComponent(), 2, new Insets(0, 6, 6, 0),
				localImageIcon));
		localArrayList.add(new FormItem(AttributeKeys.atpcItemLabel.format(false), 65,
				this.contentPanel));
		localArrayList.add(new FormItem(AttributeKeys.txPowerItemLabel.format(false), 80,
				this.txPowerField.getComponent()));
		localArrayList.add(new FormItem(AttributeKeys.rxPowerItemLabel.format(false), 80,
				this.rxPowerField.getComponent()));
		localArrayList.add(new FormItem(AttributeKeys.chartItemLabel.format(false), 71,
				this.chartField.getComponent()));
		localArrayList.add(new FormItem(AttributeKeys.fadeMarginItemLabel.format(false), 0,
				this.fadeMargin));
		localArrayList.add(new FormItem(AttributeKeys.minValueItemLabel.format(false), 87,
				this.minValueField.getComponent()));
		localArrayList.add(new FormItem(AttributeKeys.maxValueItemLabel.format(false), 79,
				this.maxValueField.getComponent()));
		localArrayList.add(new FormItem(AttributeKeys.forwardPowerItemLabel.format(false), 0,
				this.forwardPower));
		FormItem localFormItem = new FormItem(RadioLinkConfigView.TITLE, 0,
				this.forwardAntennaPower);
		localArrayList.add(localFormItem);
		localFormItem.lock(false);
		localArrayList.add(new FormItem(AttributeKeys.forwardPowerAltItemLabel.format(false), 0,
				this.forwardPowerAlt));

		return localArrayList;
	}

	/**
	 * Gets a ContextRouter for the scope and protection type, then takes one of two paths. For
	 * ring or protected links it builds publishers for each of the scope's two parts; otherwise
	 * the single scope fills the first side and constants fill the second. Either path assigns
	 * localPublisher1, which the hierarchy watcher then follows. Last, the tabs are refreshed and
	 * the link panel is rebuilt.
	 */
	public final void setLinkData(Scope param1, ProtectionType param2)
	{
		ActionPermissionTable localActionPermissionTable =
				new ActionPermissionTable();
		ContextRouter localContextRouter =
				localActionPermissionTable.selectFor(param1, param2);
		RadioLinkConfigView.refreshAcuTab(this.controller, localContextRouter,
				param1);

		Publisher localPublisher1;
		if (param1.getFramework().isRingOrProt())
		{
			AttributePublisher localAttributePublisher1 = new AttributePublisher(
					new RadioModulationHub(param1.getFirstPart()).getFiltered(),
					AttributeIds.linkAttribute);

			AttributePublisher localAttributePublisher2 = new AttributePublisher(
					new RadioModulationHub(param1.getSecondPart()).getFiltered(),
					AttributeIds.linkAttribute);

			// Only the first part gets the first-side suffix; see withProtectionSuffix.
			Object localObject1 = withProtectionSuffix(
					CircuitViewModel.forContext(param1.getFirstPart()).getGroup(),
					param2, true);

			Object localObject2 = withProtectionSuffix(
					CircuitViewModel.forContext(param1.getSecondPart()).getGroup(),
					param2, false);

			Object localObject3;
			Object localObject4;
			if (param2.synchPeerPolarity())
			{
				localObject3 =
						RadioLinkConfigView.buildStatusPublisher(param1.getFirstPart());

				localObject4 =
						RadioLinkConfigView.buildStatusPublisher(param1.getSecondPart());

				// The combined status is true only when both parts report true, whereas the
				// non-synch branch uses anyOfAll.
				localPublisher1 = AndOperator.and((Publisher) localObject3,
						(Publisher) localObject4);

				this.controller.linkStatusPanel.setMode(1);
				// The first side shows both names joined by " & ". For example, groups "North" and
				// "South" give "North & South" before any suffixes; the second side then gets an
				// empty name and a FALSE third argument.
				Publisher localPublisher3 =
						StringPublishers.join((Publisher) localObject1, " & ", (Publisher) localObject2);

				registerSide((Publisher) localObject3, localAttributePublisher1, Constant.TRUE,
						localPublisher3, (Publisher) localObject1,
						param1.withWrappedRegistry(), Toggle.ON);
				registerSide((Publisher) localObject4, localAttributePublisher2, Constant.FALSE,
						Constant.EMPTY_STRING, (Publisher) localObject2,
						param1.withWrappedRegistry(), Toggle.OFF);
			}
			else
			{
				localObject3 =
						RadioLinkConfigView.buildStatusPublisher(param1.getFirstPart());

				localObject4 =
						RadioLinkConfigView.buildStatusPublisher(param1.getSecondPart());

				localPublisher1 = AnyOfFunction.anyOfAll(
						(Publisher) localObject3, (Publisher) localObject4);

				registerSide((Publisher) localObject3, localAttributePublisher1, Constant.TRUE,
						(Publisher) localObject1, (Publisher) localObject1,
						param1.getFirstPart(), Toggle.ON);
				registerSide((Publisher) localObject4, localAttributePublisher2, Constant.TRUE,
						(Publisher) localObject2, (Publisher) localObject2,
						param1.getSecondPart(), Toggle.OFF);
			}
		}
		else
		{
			AttributePublisher localAttributePublisher3 = new AttributePublisher(
					new RadioModulationHub(param1).getFiltered(),
					AttributeIds.linkAttribute);

			Publisher localPublisher2 =
					CircuitViewModel.forContext(param1).getGroup();
			localPublisher1 = RadioLinkConfigView.buildStatusPublisher(param1);

			registerSide(localPublisher1, localAttributePublisher3, Constant.TRUE, localPublisher2,
					localPublisher2, param1, Toggle.ON);

			// A single link has no second side, so that slot is registered with constant-false
			// status and empty names on the same scope.
			registerSide(Constant.FALSE, localAttributePublisher3, Constant.FALSE, Constant.EMPTY_STRING,
					Constant.EMPTY_STRING, param1, Toggle.OFF);
		}

		// The hierarchy watch follows whichever combined status the branch above produced.
		this.controller.hierarchyWatcher.watchComponents(localPublisher1, this.controller.sensorsPanel,
				this.controller.sensorSettings);

		// Runs again now that both sides are registered, in addition to the call at the start of
		// the method.
		RadioLinkConfigView.refreshAcuTab(this.controller, localContextRouter,
				param1);

		RadioLinkConfigView.refreshRfuTab(this.controller, localContextRouter,
				param1);
		// removeAll comes first so repeated calls replace the modulation table instead of stacking
		// another one.
		this.linkPanel.removeAll();
		this.linkPanel.add(new LinkModulationTable(localContextRouter).getPanel(),
				"Center");
	}

	/**
	 * For ring protection only, appends " (<kind name>)" to the group name publisher: the aux
	 * wayside kind when param3 is true, the ACM wayside kind otherwise. Every other protection
	 * type returns param1 unchanged.
	 */
	private static Publisher withProtectionSuffix(Publisher param1, ProtectionType param2,
			boolean param3)
	{
		if (param2.isRingProtection())
		{
			if (param3)
			{
				return StringPublishers.append(param1, new StringBuffer()
						.append(" (")
						.append(CircuitKind.auxWaysideKind.getName())
						.append(")").toString());
			}

			return StringPublishers.append(param1, new StringBuffer()
					.append(" (")
					.append(CircuitKind.acmWaysideKind.getName())
					.append(")").toString());
		}

		return param1;
	}

	/**
	 * Wraps the scope's polarity and peer publishers in GuardedPublishers built over the status
	 * publisher, with Polarity.NONE and the empty string as the third arguments. It then hands
	 * everything to sensorSettings.register in a fixed argument order.
	 */
	private void registerSide(Publisher param1, Publisher param2, Publisher param3,
			Publisher param4, Publisher param5, Scope param6, Toggle param7)
	{
		GuardedPublisher localGatedPublisher1 = new GuardedPublisher(param1,
				param6.getMappedPublisher(AttributeIds.polarityAttribute, Polarity.PEER_POLARITY), Polarity.NONE);

		GuardedPublisher localGatedPublisher2 = new GuardedPublisher(param1,
				param6.getCachedPublisher(AttributeIds.peerAttribute),
				Constant.EMPTY_STRING);

		this.controller.sensorSettings.register(param1, param2, param3,
				localGatedPublisher1, param4, param5, localGatedPublisher2,
				param7);
	}

	// Binds the view's publishers and widgets to the given scope.
	static void access$700(LinkPluginConfigView view, Scope scope,
			Scope profileScope)
	{
		// This precondition is checked only when assertions are enabled.
		assert view.configPanelSet.isReady();
		// Polarity is read through two wrapped registries, ring through one, and synch from the
		// wrapped registry's parent scope. All three are then bound together so eventHandler is
		// notified of changes.
		view.polarityPublisher = scope.withWrappedRegistry().withWrappedRegistry()
				.getCachedPublisher(AttributeIds.polarityEnabled);
		view.ringPublisher = automaticPower(scope.withWrappedRegistry());
		view.synchPublisher = scope.withWrappedRegistry().getParentScope()
				.getCachedPublisher(AttributeIds.synchEnabled);
		view.sequenceBinder.bind(new Publisher[] { view.ringPublisher,
				view.polarityPublisher, view.synchPublisher }, view.controller,
				view.eventHandler);
		// Wraps the scope's path attribute with false as its flag value; FlagUpdater reacts
		// through pathBinder.
		FlaggedPublisher pathPublisher = new FlaggedPublisher(
				scope.getCachedPublisher(AttributeIds.pathAttribute),
				Booleans.valueOf(false));
		view.pathBinder.bind(pathPublisher, view.controller.sensorsPanel,
				new FlagUpdater(view, pathPublisher));
		view.ringProtectionField.bind(PublisherAdapters.adapt(scope
				.withWrappedRegistry().getCachedPublisher(AttributeIds.synchEnabled)));
		view.profileModel.bind(profileScope);
		// The returned pair drives two widgets: _x decides linkPanel through secondaryBinder and
		// _y feeds forwardAntennaPower through primaryBinder.
		Pair pair = PageSpecFactory.createPage(scope, 76);
		view.forwardAntennaPower.setVisible(false);
		view.secondaryBinder.bind((Publisher) pair._x, view.linkPanel,
				new AntennaPowerVisibilityUpdater(view, pair));
		view.primaryBinder.bind((Publisher) pair._y,
				view.forwardAntennaPower, new PercentLabelUpdater(view, pair));
	}

	/** Whether the transmit power of the scope's link is controlled automatically. */
	private static Publisher automaticPower(Scope scope)
	{
		// Adapts the scope's cached AUTO_MODE publisher. access$700 stores it as ringPublisher,
		// and access$1100 binds it to the ATPC check box.
		return PublisherAdapters.adapt(scope.getCachedPublisher(syviza.definition.ObjectIds.AUTO_MODE));
	}

	final void redraw()
	{
		updateVisibility();
	}

	static void access$800(LinkPluginConfigView view, boolean shown)
	{
		// shown is stored before the recomputation, which reads it.
		view.shown = shown;
		view.updateVisibility();
	}

	static void access$1000(LinkPluginConfigView view,
			ParameterSet parameterSet)
	{
		view.configPanelSet = parameterSet;
	}

	// Binds the power, range and chart widgets to the scope's publishers.
	static void access$1100(LinkPluginConfigView view, Scope scope,
			ProtectionType protectionType)
	{
		// A new router and hub are built on every call and are not kept on the view.
		ContextRouter router =
				new ActionPermissionTable().selectFor(scope, protectionType);
		RadioModulationHub hub = new RadioModulationHub(router, scope);
		Publisher power = TxPowerPublishers.getPrimaryCircuit(scope);
		// Three ranges are made from the same scope and hub: tx and rx share powerRange, while the
		// min and max fields each get their own.
		Publisher powerRange = TxPowerPublishers.createRange(scope, hub);
		Publisher minPowerRange = TxPowerPublishers.createRange(scope, hub);
		Publisher maxPowerRange = TxPowerPublishers.createRange(scope, hub);
		// The ATPC check box follows AUTO_MODE and uses the hub's probe as its default.
		view.atpcField.bindWithDefault(automaticPower(scope.withWrappedRegistry()),
				PublisherAdapters.adapt(hub.getProbe()));
		Publisher powerUnit = TxPowerPublishers.getSecondaryCircuit(scope);
		Publisher minPower = TxPowerPublishers.getTertiaryCircuit(scope);
		Publisher maxPower = TxPowerPublishers.getQuaternaryCircuit(scope);
		view.minValueField.bind(DecimalRange.getMin(minPowerRange),
				DecimalRange.getMax(minPowerRange), powerUnit,
				new RangeLimitPublisher(new RangeLimit(minPower, maxPower, null)));
		view.maxValueField.bind(DecimalRange.getMin(maxPowerRange),
				DecimalRange.getMax(maxPowerRange), powerUnit,
				new RangeLimitPublisher(new RangeLimit(maxPower, null, minPower)));
		view.txPowerField.bind(DecimalRange.getMin(powerRange),
				DecimalRange.getMax(powerRange), powerUnit, power);
		view.rxPowerField.bind(DecimalRange.getMin(powerRange),
				DecimalRange.getMax(powerRange), powerUnit, power);
		Publisher currentValue = hub.getPairedSeries();
		ColumnTable valueSet = hub.getDataSet();
		Publisher chartMinPower = TxPowerPublishers.getTertiaryCircuit(scope);
		Publisher lowerBound = hub.getLowerBound();
		Publisher upperBound = hub.getUpperBound();
		Publisher referenceValue = hub.getFrameSize();
		// The chart range is recomputed by ThresholdFunction from the current series, data set,
		// tertiary circuit, bounds and frame size, which are also passed as the expression's
		// inputs.
		OperationExpression rangePublisher = new OperationExpression(
				new ThresholdFunction(view, referenceValue, valueSet,
						currentValue, lowerBound, upperBound, chartMinPower),
				currentValue, valueSet, chartMinPower, lowerBound, upperBound,
				referenceValue);
		// The chart value is kept to one decimal place, matching the 0.1 step given below; the
		// BigDecimal is built from the string "0.1" so the step is exactly one tenth.
		Publisher chartValue = NumericPublishers.withPrecision(scope
				.withWrappedRegistry().getCachedPublisher(AttributeIds.chartAttribute), 1);
		Publisher mode = hub.getProbe();
		OperationExpression modePublisher = new OperationExpression(
				new DoubleIfEnabledFunction(view, mode), mode);
		view.chartField.bind(modePublisher, rangePublisher,
				new Constant(new Decimal(new BigDecimal("0.1"))), chartValue);
	}

	static void access$1200(LinkPluginConfigView view)
	{
		// Applies the controller's protection group before this view's own group.
		view.controller.protectionGroup.applyAll();
		view.toolBarManager.applyAll();
	}

	static void access$1500(LinkPluginConfigView view, boolean enabled)
	{
		view.toolBarManager.setEnabledState(enabled);
	}

	static void access$2500(LinkPluginConfigView view, boolean visible)
	{
		view.toolBarManager.setVisibleState(visible);
	}

	static void access$2800(LinkPluginConfigView view)
	{
		// Recomputes visibility without changing shown.
		view.updateVisibility();
	}
}
