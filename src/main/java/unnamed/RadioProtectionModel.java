/*
 * Models a terminal's radio protection with two linked values. The display state comes from the
 * PROTECTION_STATE publisher: SINGLE means off, DOUBLE is secondary and TRIPLE is primary. The
 * protection type is held in a ProtectionTypeModel. applyState keeps the two consistent, and each
 * real change notifies model change listeners and label subscribers. Label subscribers get a
 * tooltip built from the registry address. writeProperties must be called before the panel
 * registry's title flag is kept up to date. Validity is taken entirely from enableSource.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import portal.publishers.Completion;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.ContextId;
import wmt.common.framework.LabelListener;
import wmt.common.framework.LabelProvider;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;
import syviza.definition.ProtocolParameters;

public final class RadioProtectionModel extends ModelService implements SensorInfo, ReportViewHandler, LabelProvider {
	private final AddressableSource registry;
	private ProtectionTypeModel protection;
	private AddressRangeSource monitoredModel;
	private final ModelView enableSource;
	private final Publisher stateSource;
	/**
	 * Holds LabelListeners registered through handle. Because it is a set, registering the same
	 * listener twice keeps only one entry.
	 */
	private final Set subscribers=new HashSet();
	/**
	 * Stays null until writeProperties runs. publishTitle does nothing while it is null.
	 */
	private PropertyWriter panelRegistry=null;
	private final ResourceState modeSource;

	/**
	 * Translated once when the class loads. The same string is used as the key for both logEvent
	 * and setFlag.
	 */
	private static final String title=AttributeKeys.titleKey.translate(false, new String[0]);
	/**
	 * Static, so every instance binds its state source through the same binder.
	 */
	private static final ComponentBinder popupHost=new ComponentBinder();

	public RadioProtectionModel(NamedStateHolder owner, Scope moduleInstance, ResourceState modeSource, AddressableSource registry, ProtectionTypeModel protection, AddressRangeSource monitoredModel, ModelView enableSource) {
		super(owner, null);

		// modeSource is left out of this check. It may be null, which resolvePortMode allows for.
		Preconditions.requireNonNull(registry, protection, monitoredModel, enableSource);

		this.modeSource=modeSource;
		this.registry=registry;
		this.protection=protection;
		this.monitoredModel=monitoredModel;
		this.enableSource=enableSource;

		// Built before addModels so that the state source is registered as a model of this
		// service.
		this.stateSource=createBaseState(moduleInstance);

		addModels(new Operand [] {stateSource});

		// Add all service dependencies first
		addServiceDependencies(this.protection);
		addServiceDependencies(this.monitoredModel);
		addServiceDependencies(this.enableSource);

		addMonitoredModel(this.monitoredModel);

		this.registry.addListener(new ModelRefresher(this));
	}

	protected final void onInitialize() {
		publishTitle();
	}

	public static Publisher createBaseState(Scope scope) {
		return scope.withFramework(ContextId.TERMINAL).getMappedPublisher(ProtocolParameters.PROTECTION_STATE, DisplayFormat.descriptor);
	}

	public final void writeProperties(PropertyWriter panelRegistry, TerminalSwitchHandler stateChangeHandler) {
		// Does nothing while enableSource is invalid, so the panel registry stays unset in that
		// case.
		if (!isValid())
			return;

		this.panelRegistry=panelRegistry;

		popupHost.bind(stateSource, MainFrame.getInstance().getContentPane(), new Completion());

		this.panelRegistry.logEvent(title, LaunchOption.IDU, new ErrorDialogHandler(this, stateChangeHandler), null);

		publishTitle();
	}

	private void publishTitle() {
		if (panelRegistry==null)
			return;

		panelRegistry.setFlag(title, isNonDefaultState());
	}

	protected final void onMonitoredModelChange(ParameterEvent source) {
		if (source.getSource()==monitoredModel)
			notifyModelChangeListeners();
	}

	public final void addPanelSettingsListener(PanelSettingsListener sensorPanel) {
		sensorPanel.setEnabled4(isValid());
		sensorPanel.setEditable(isNonDefaultState());

		if (isNonDefaultState()) {
			sensorPanel.setSource(getProtectionType());
			sensorPanel.setSelected(isSecondaryMode());
			sensorPanel.setFilter(registry.getAddress());
			sensorPanel.setHighlight(resolveSelection());
		}
	}

	public final void setHeaderVisible(boolean active) {
		// true selects DOUBLE (secondary) and false selects TRIPLE (primary). Both are
		// non-default, so this also turns protection on.
		applyState(active ? DisplayFormat.DOUBLE : DisplayFormat.TRIPLE);
	}

	public final void resetToDefault() {
		// The type is reset before the state changes, so applyState finds NON_PROTECTED and does
		// not write it again. If the state is already SINGLE, applyState returns early and nothing
		// is notified.
		protection.setValue(ProtectionType.NON_PROTECTED);

		applyState(DisplayFormat.SINGLE);
	}

	public final void setProtectionType(ProtectionType type) {
		// Only the three hot-standby types are accepted, and the assertion expects protection to
		// already be on.
		Preconditions.checkArgument(type==ProtectionType.IDU_HOT_STANDBY_TRIBUTARY_Y_CABLE || type==ProtectionType.IDU_HOT_STANDBY_TRIBUTARY_ALWAYS_ON ||
																type==ProtectionType.IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY, AttributeKeys.protectionTypeErrorKey.translate(false, new String[0]));

		assert isNonDefaultState();

		// changed is worked out before the write. fireChange is called with minorChange false, so
		// only model change listeners hear about a new type; label subscribers do not.
		boolean changed=protection.count()!=type;
		protection.setValue(type);

		fireChange(changed, false);
	}

	// Picks the peer address that differs from the registry's own address
	public final IpAddress resolveSelection() {
		IpAddress address=registry.getAddress();
		IpAddress head=monitoredModel.getStart();
		IpAddress trailer=monitoredModel.getEnd();

		// If the first address differs from the registry's own, the end address is returned only
		// in secondary mode when it also differs, and the first address otherwise. If the first
		// address is null or equals the registry's own, the end address is returned, even when it
		// is null.
		if (head!=null && !head.equals(address)) {
			if (trailer!=null && !trailer.equals(address))
				return isSecondaryMode() ? trailer : head;
			else
				return head;
		} else
			return trailer;
	}

	public final boolean isModified() {
		return isNonDefaultState();
	}

	public final boolean isEditable() {
		return isNonDefaultState();
	}

	/**
	 * A null listener is ignored. A new listener receives the current tooltip straight away.
	 */
	public final void handle(LabelListener responseListener) {
		if (responseListener==null)
			return;

		subscribers.add(responseListener);

		responseListener.onLabelChanged(buildToolTip());
	}

	public final boolean isValid() {
		return enableSource.isValid();
	}

	private DisplayFormat getState() {
		// An invalid state source reads as SINGLE, so protection counts as off until the value is
		// known.
		return stateSource.isValid() ? (DisplayFormat)stateSource.getValue() : DisplayFormat.SINGLE;
	}

	private void applyState(DisplayFormat newValue) {
		// Writing the same state again is a no-op and triggers no notifications.
		boolean changed=getState()!=newValue;
		if (!changed)
			return;

		// Protection can be turned on only while enableSource is valid. Turning it off to SINGLE
		// is always allowed.
		if (!enableSource.isValid() && newValue!=DisplayFormat.SINGLE)
			throw new IllegalStateException();

		stateSource.setValue(newValue);

		// Turning protection on starts from Y-cable, turning it off clears it
		if (isNonDefaultState() && protection.count()==ProtectionType.NON_PROTECTED)
			protection.setValue(ProtectionType.IDU_HOT_STANDBY_TRIBUTARY_Y_CABLE);
		else if (!isNonDefaultState() && protection.count()!=ProtectionType.NON_PROTECTED)
			protection.setValue(ProtectionType.NON_PROTECTED);

		// The title flag is refreshed before listeners run. fireChange(true, true) then reaches
		// both model change listeners and label subscribers.
		publishTitle();

		fireChange(true, true);
	}

	private String buildToolTip() {
		StringBuffer toolTip=new StringBuffer();
		// For example, the address text followed by the translated secondary suffix in DOUBLE
		// state, or the primary suffix in TRIPLE state. In SINGLE state the tooltip is the address
		// alone.
		toolTip.append(registry.getAddress().asString());

		if (isNonDefaultState())
			toolTip.append(isSecondaryMode() ? AttributeKeys.secondarySuffixKey.translate(false, new String[0]) : AttributeKeys.primarySuffixKey.translate(false, new String[0]));

		return toolTip.toString();
	}

	public final boolean isRunning() {
		return isNonDefaultState();
	}

	public final boolean isProtectionEnabled() {
		return isNonDefaultState();
	}

	public final boolean isReadOnly() {
		return !isEditable();
	}

	/** This unit selected is the primary (TRIPLE) state, its partner the secondary (DOUBLE) one. */
	public final void setThisUnitSelected(boolean thisUnit) {
		setHeaderVisible(!thisUnit);
	}

	public final Object getValue() {
		return getProtectionType();
	}

	public final void populate(VersionInfoPanel panel) {
		addPanelSettingsListener(panel);
	}

	final boolean isNonDefaultState() {
		return getState()!=DisplayFormat.SINGLE;
	}

	public static Publisher createStateSource(Scope scope) {
		Publisher protectionState=createBaseState(scope);

		// Uses the same PROTECTION_STATE publisher as createBaseState, paired with a
		// NonDefaultValueCheck on it.
		return new OperationExpression(new NonDefaultValueCheck(protectionState), protectionState);
	}

	public final boolean isSecondaryMode() {
		// Meaningful only while protection is on. With assertions enabled, calling it in SINGLE
		// state fails.
		assert getState()==DisplayFormat.DOUBLE || getState()==DisplayFormat.TRIPLE;

		return getState()==DisplayFormat.DOUBLE;
	}

	public final ProtectionType count() {
		return getProtectionType();
	}

	public final ProtectionType getProtectionType() {
		// In SINGLE state the result is NON_PROTECTED regardless of the model, which the assertion
		// expects the model to agree with.
		if (isNonDefaultState())
			return protection.count();
		else {
			assert protection.count()==ProtectionType.NON_PROTECTED;

			return ProtectionType.NON_PROTECTED;
		}
	}

	// Maps between plain and bridged port modes on the IDU300_GE_20X device
	public final Status resolvePortMode(Status bridgeMode) {
		// Only the IDU300_GE_20X option maps modes. A null modeSource or any other hardware
		// returns the mode unchanged.
		if (modeSource==null || modeSource.getState()!=ModuleHardwareType.IDU300_GE_20X_OPTION)
			return bridgeMode;

		// With protection on, plain modes become bridged: mixedMode becomes bridgedMixedMode and
		// vlanMode becomes bridgedVlanMode. With protection off the mapping runs the other way.
		// Any other mode passes through.
		if (isNonDefaultState()) {
			if (bridgeMode==Status.mixedMode)
				return Status.bridgedMixedMode;
			else if (bridgeMode==Status.vlanMode)
				return Status.bridgedVlanMode;
		} else {
			if (bridgeMode==Status.bridgedMixedMode)
				return Status.mixedMode;
			else if (bridgeMode==Status.bridgedVlanMode)
				return Status.vlanMode;
		}

		return bridgeMode;
	}

	public final boolean isEnabled() {
		return isValid();
	}

	public final String getLabel() {
		return AttributeKeys.labelKey.translate(false, new String[0]);
	}

	public final String getDescription() {
		return AttributeKeys.descriptionKey.translate(false, new String[0]);
	}

	public final String getUnit() {
        return getLabel();
    }

	public final String getShortName() {
        return getDescription();
    }

	public final boolean isActive() {
		return true;
	}

	public final boolean isVisible() {
		return true;
	}

	public final ModuleType getStartTime() {
		return ModuleType.NCC;
	}

	public final ModuleType getEndTime() {
		return ModuleType.NCC;
	}

	final void notifySubscribers() {
		// The tooltip is built once and the same string is sent to every subscriber.
		String label=buildToolTip();
		Iterator it=subscribers.iterator();
		while (it.hasNext()) {
			LabelListener current=(LabelListener)it.next();
			current.onLabelChanged(label);
		}
	}

	/**
	 * Label subscribers are told only when a change also counts as minor; setProtectionType passes
	 * false.
	 */
	private void fireChange(boolean signalQualityChanged, boolean minorChange) {
		// Model change listeners are told whenever the first flag is true, whatever the second
		// flag is.
		if (signalQualityChanged)
			notifyModelChangeListeners();

		if (signalQualityChanged && minorChange)
			notifySubscribers();
	}
}
