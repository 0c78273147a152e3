/*
 * Adapts a protected pair of radio components into per-channel readings, descriptions and
 * selectors for a protection view, with index 0 for the primary side, 1 for the secondary side and
 * 2 for both. The constructor registers the pair, protection info, sensor limits and port selector
 * as dependencies and starts monitoring the sensor and selector. onDependantsReady caches the
 * active and visible flags, starts monitoring the protection info and clears the request flags.
 * onFetched then opens a model plan per eligible side, filling a ParameterSet and monitoring its
 * models, and onFetchComplete loads the combo row sets for the sides that were requested.
 * Monitored changes are turned into named model-change notifications, which the getters answer by
 * choosing a side from the protection type and channel state.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;

import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectionType;
import wmt.common.sensormodels.DoubleValueInterface;

public final class ProtectionModel extends wmt.common.framework.FetchingService implements ConfigurableDevice {
    private wmt.common.sensormodels.Limits sensor;
    private unnamed.SensorInfo protectionInfo;
    private SelectorModel settings;
    private ParameterSet primaryGroup;
    private ParameterSet secondaryGroup;
    private final ComboBoxHolder primaryRowSet;
    private final ComboBoxHolder secondaryRowSet;
    /**
     * Cached copy of protectionInfo.isActive(), refreshed only by updateProtectionState.
     */
    private boolean primaryActive;
    /**
     * Cached copy of protectionInfo.isVisible(), refreshed only by updateProtectionState.
     */
    private boolean secondaryActive;
    /**
     * Last fade-margin state read from the sensor; it starts at DISABLED, so the first differing
     * sensor value sends one notification.
     */
    private unnamed.ProtectionMode fadeMargin;
    private unnamed.ProtectionMode forwardPower;
    /**
     * Set by onFetched when a side's plan is opened, and read by onFetchComplete to decide which
     * row sets to load.
     */
    private boolean primaryRequested;
    private boolean secondaryRequested;
    private wmt.common.framework.ProtectedPair components;
    
    public ProtectionModel(final wmt.common.framework.NamedStateHolder stateModel, final unnamed.SensorInfo protectionInfo, final wmt.common.sensormodels.Limits sensorModel, final wmt.common.framework.ComponentModel chassis, final unnamed.ManagedSession session, final wmt.common.framework.ProtectedPair components, final SelectorModel portSelectorModel) {
        super(stateModel, chassis, session, false);
        this.sensor = null;
        this.protectionInfo = null;
        this.settings = null;
        this.primaryGroup = new ParameterSet();
        this.secondaryGroup = new ParameterSet();
        this.primaryRowSet = new ComboBoxHolder();
        this.secondaryRowSet = new ComboBoxHolder();
        this.fadeMargin = unnamed.ProtectionMode.DISABLED;
        this.forwardPower = unnamed.ProtectionMode.DISABLED;
        // Only these three arguments go through the non-null check; portSelectorModel is stored
        // without it.
        unnamed.Preconditions.requireNonNull(protectionInfo, components, sensorModel);
        this.components = components;
        this.protectionInfo = protectionInfo;
        this.sensor = sensorModel;
        this.settings = portSelectorModel;
        this.addServiceDependencies(this.components);
        this.addServiceDependencies(this.protectionInfo);
        this.addServiceDependencies(this.sensor);
        this.addServiceDependencies(this.settings);
        // The protection info is not monitored yet; onDependantsReady adds it once its state has
        // been cached.
        this.addMonitoredModel(this.sensor);
        this.addMonitoredModel(this.settings);
    }

    @Override
    protected final void onDependantsReady() {
        // The flags are cached before the info is monitored, so a change event never sees them
        // unset.
        this.updateProtectionState();
        this.addMonitoredModel(this.protectionInfo);
        // The flags are cleared so that only plans opened in a later onFetched mark a side for
        // onFetchComplete.
        this.primaryRequested = false;
        this.secondaryRequested = false;
        super.onDependantsReady();
    }

    @Override
    protected final void onFetched(final unnamed.ModelFetchPlan controller) {
        // The primary plan is opened only when the info is active and the primary component has a
        // protected type; the secondary plan needs the info visible and a protected secondary
        // component. Either, both or neither may be opened.
        if (this.hasChannels()) {
            this.primaryRequested = true;
            final unnamed.ModelSet primaryPlan = controller.openPlan(getLevel(unnamed.ComponentRole.PRIMARY), this.components);
            this.primaryGroup.initialize(primaryPlan);
            // Monitoring each fetched model lets onMonitoredModelChange match events against the
            // group's minValue, maxValue and source.
            this.addAllMonitoredModels(primaryPlan);
        }
        if (this.isSupported()) {
            this.secondaryRequested = true;
            final unnamed.ModelSet secondaryPlan = controller.openPlan(getLevel(unnamed.ComponentRole.SECONDARY), this.components);
            this.secondaryGroup.initialize(secondaryPlan);
            this.addAllMonitoredModels(secondaryPlan);
        }
    }
    
    private void addAllMonitoredModels(final unnamed.ModelSet modelSet) {
        final wmt.common.framework.NamedModel[] models = modelSet.getModels();
        for (int i = 0; i < models.length; ++i) {
            this.addMonitoredModel(models[i]);
        }
    }
    
    public final boolean hasChannels() {
        return this.protectionInfo.isActive() && isValidComponent(this.components.getPrimaryComponent());
    }
    
    public final boolean isSupported() {
        return this.protectionInfo.isVisible() && isValidComponent(this.components.getSecondaryComponent());
    }
    
    public final unnamed.FrameworkNode getPrimaryNode() {
        if (this.primaryActive) {
            final wmt.common.framework.NamedItem location = this.components.getPrimaryComponent().getLocation();
            return new unnamed.FrameworkNode(wmt.common.framework.Locations.from(location), location.getName());
        }
        return null;
    }
    
    public final boolean isDualMode() {
        return this.isSupported() && this.hasChannels();
    }
    
    /**
     * Builds the fetch descriptors for one side: PRIMARY uses LEVEL_C and any other role uses
     * LEVEL_D. Each side asks for the same three models, which are ODU presence, fade margin and
     * forward power.
     */
    private static unnamed.ModelDescriptor[] getLevel(final unnamed.ComponentRole role) {
        final unnamed.ProtectionType level = role == unnamed.ComponentRole.PRIMARY ? unnamed.ProtectionType.LEVEL_C : unnamed.ProtectionType.LEVEL_D;
        return new unnamed.ModelDescriptor[] { new unnamed.ModelDescriptor(unnamed.ComponentId.oduPresenceModel, level), new unnamed.ModelDescriptor(unnamed.ComponentId.fadeMarginSensor, level), new unnamed.ModelDescriptor(unnamed.ComponentId.forwardPowerSensor, level) };
    }

    @Override
    protected final void onFetchComplete() {
        if (this.primaryRequested) {
            // Index 0 loads only the primary row set and index 1 only the secondary one; index 2
            // is used for both when the selector changes.
            this.updateRequests(0);
        }
        if (this.secondaryRequested) {
            this.updateRequests(1);
        }
        super.onFetchComplete();
    }

    @Override
    protected final void onMonitoredModelChange(final wmt.common.framework.ParameterEvent parameterEvent) {
        final Object source = parameterEvent.getSource();
        // Sources are compared by identity, so an event from an object that is not held in one of
        // these fields is ignored.
        if (source == this.protectionInfo) {
            this.updateProtectionState();
            this.notifyModelChangeListeners("ModelChange", "ProtectionInfo");
        }
        else if (source == this.sensor) {
            // Cached values are compared with equals, so a sensor event that leaves the value
            // unchanged sends nothing. For example, if the cache holds DISABLED and getLowLimit()
            // returns ENABLED, the cache is updated and one "FowardPowerSensor" notice is sent; a
            // repeat event with ENABLED sends nothing.
            if (this.forwardPower == null || !this.forwardPower.equals(this.sensor.getLowLimit())) {
                this.forwardPower = this.sensor.getLowLimit();
                this.notifyModelChangeListeners("ModelChange", "FowardPowerSensor");
            }
            if (this.fadeMargin == null || !this.fadeMargin.equals(this.sensor.isEnabled2())) {
                this.fadeMargin = this.sensor.isEnabled2();
                this.notifyModelChangeListeners("ModelChange", "FadeMarginSensor");
            }
        }
        else if (source == this.settings) {
            // A selector change reloads both row sets, each one still gated by its own enabled
            // flag.
            this.updateRequests(2);
            this.notifyModelChangeListeners("ModelChange", PROFILE_CHANGE);
        }
        else if (source == this.primaryGroup.minValue) {
            this.notifyModelChangeListeners("ModelChange", "FadeMarginSensor");
        }
        else if (source == this.primaryGroup.maxValue) {
            this.notifyModelChangeListeners("ModelChange", "FowardPowerSensor");
        }
        else if (source == this.primaryGroup.source) {
            this.notifyModelChangeListeners("ModelChange", "ODUPresence");
        }
        else if (source == this.secondaryGroup.minValue) {
            this.notifyModelChangeListeners("ModelChange", "FadeMarginSensor");
        }
        else if (source == this.secondaryGroup.maxValue) {
            this.notifyModelChangeListeners("ModelChange", "FowardPowerSensor");
        }
        else if (source == this.secondaryGroup.source) {
            this.notifyModelChangeListeners("ModelChange", "ODUPresence");
        }
    }
    
    private void updateProtectionState() {
        this.primaryActive = this.protectionInfo.isActive();
        this.secondaryActive = this.protectionInfo.isVisible();
    }
    
    public final ProtectionType getProtectionType() {
        return this.protectionInfo.count();
    }
    
    /**
     * Reports the protection type only when both components are present and have protected types;
     * otherwise it reports NON_PROTECTED, whatever the info says.
     */
    public final ProtectionType getCombinedProtectionType() {
        if (isValidComponent(this.components.getPrimaryComponent()) && isValidComponent(this.components.getSecondaryComponent())) {
            return this.getProtectionType();
        }
        return ProtectionType.NON_PROTECTED;
    }
    
    private static boolean isValidComponent(final ProtectableComponent protectableComponent) {
        return protectableComponent != null && protectableComponent.getType().isProtected();
    }
    
    public final boolean isActive() {
        return this.primaryActive;
    }
    
    public final boolean isConfigured() {
        return this.secondaryActive;
    }
    
    /**
     * A side counts as enabled only when its ODU presence model exists, is model-valid and reports
     * valid. Any index other than 0, 1 or 2 gives false.
     */
    public final boolean isEnabledAt(final int n) {
        if (isPrimaryIndex(n)) {
            return this.primaryGroup.source != null && this.primaryGroup.source.isModelValid() && this.primaryGroup.source.isValid();
        }
        return isSecondaryIndex(n) && (this.secondaryGroup.source != null && this.secondaryGroup.source.isModelValid() && this.secondaryGroup.source.isValid());
    }
    
    /**
     * The channel is gated by the info flag, isActive for 0 and isVisible for 1, with false for
     * other indexes. When b is true, ODU presence for that index is required as well.
     */
    private boolean isChannelEnabled(final int n, final boolean b) {
        final boolean b2 = (n == 0) ? this.protectionInfo.isActive() : ((n == 1) ? this.protectionInfo.isVisible() : false);
        return b2 && (!b || this.isEnabledAt(n));
    }
    
    /**
     * Formats a forward-power (maxValue) reading. Under hot standby or space diversity, the
     * primary side is chosen when the sensor's low limit is ENABLED. Under other schemes, it is
     * chosen only for index 0 with a present, active primary.
     */
    public final String getLabelAt(final int n) {
        return this.formatValue(this.primaryGroup.maxValue, this.secondaryGroup.maxValue, this.isRedundantScheme() ? this.isForwardPowerFlagged() : this.isPrimaryAt(n, true));
    }
    
    public final unnamed.FrameworkNode getNodeAt(final int n) {
        // Same side choice as getLabelAt, so the location matches the reading shown.
        if (this.isRedundantScheme() ? this.isForwardPowerFlagged() : this.isPrimaryAt(n, true)) {
            return this.getPrimaryNode();
        }
        // The secondary node is built only when the info is visible and the secondary component is
        // protected; otherwise the result is null.
        if (this.isSupported()) {
            final wmt.common.framework.NamedItem location = this.components.getSecondaryComponent().getLocation();
            return new unnamed.FrameworkNode(wmt.common.framework.Locations.from(location), location.getName());
        }
        return null;
    }
    
    /**
     * When both readings are ready, b picks primary (true) or secondary (false). When only one is
     * ready it is used regardless of b, and when neither is ready the result is "N/A". For
     * example, with only the secondary ready and b true, the secondary reading is still returned.
     */
    private String formatValue(final DoubleValueInterface primaryValue, final DoubleValueInterface secondaryValue, final boolean b) {
        if (isValueAvailable(primaryValue) && isValueAvailable(secondaryValue)) {
            return b ? formatReading(primaryValue) : formatReading(secondaryValue);
        }
        if (isValueAvailable(primaryValue)) {
            return formatReading(primaryValue);
        }
        if (isValueAvailable(secondaryValue)) {
            return formatReading(secondaryValue);
        }
        return "N/A";
    }
    
    private static boolean isValueAvailable(final DoubleValueInterface doubleValueInterface) {
        return doubleValueInterface != null && doubleValueInterface.isReady();
    }
    
    private static String formatReading(final DoubleValueInterface doubleValueInterface) {
        assert doubleValueInterface != null;
        return doubleValueInterface.getFormat().format(doubleValueInterface.getDoubleValue());
    }
    
    /**
     * Same side choice as getLabelAt but for the fade-margin (minValue) reading, with the
     * redundant scheme keyed on the sensor's isEnabled2() being ENABLED.
     */
    public final String getTitleAt(final int n) {
        return this.formatValue(this.primaryGroup.minValue, this.secondaryGroup.minValue, this.isRedundantScheme() ? this.sensor.isEnabled2().equals(unnamed.ProtectionMode.ENABLED) : this.isPrimaryAt(n, true));
    }
    
    private void updateRequests(final int n) {
        // Each row set is loaded only if the selector reports that side enabled; the primary side
        // loads with Toggle.ON and the secondary with Toggle.OFF.
        if (isPrimaryIndex(n) && this.settings.isFirstEnabled()) {
            this.primaryRowSet.loadModel(this.settings, Toggle.ON);
        }
        if (isSecondaryIndex(n) && this.settings.isSecondEnabled()) {
            this.secondaryRowSet.loadModel(this.settings, Toggle.OFF);
        }
    }
    
    public final ComboBoxModel getModelAt(final int n) {
        // Only index 0 with a valid, active primary maps to the primary row set; every other
        // index, including 2, gets the secondary set. The three selector queries below use the
        // same mapping to pick ON or OFF.
        return (this.isPrimaryAt(n, false) ? this.primaryRowSet : this.secondaryRowSet).comboModel;
    }

    @Override
    public final unnamed.ProtocolType getTypeAt(final int n) {
        final Toggle toggle = this.isPrimaryAt(n, false) ? Toggle.ON : Toggle.OFF;
        return this.settings.getSelected(toggle);
    }

    @Override
    public final boolean isSelectableAt(final int n) {
        final Toggle toggle = this.isPrimaryAt(n, false) ? Toggle.ON : Toggle.OFF;
        return this.settings.hasUnselectedValue(toggle);
    }

    @Override
    public final unnamed.ProtocolType[] getTypesAt(final int n) {
        final Toggle toggle = this.isPrimaryAt(n, false) ? Toggle.ON : Toggle.OFF;
        return this.settings.getOptions(toggle);
    }
    
    public final String getDescriptionAt(final int n) {
        final ProtectionType protectionType;
        // The combined "label & description" text is used when isAllowedFor accepts the type and
        // index. Otherwise ring protection describes whichever side has a valid component,
        // preferring primary, and other types fall back to the label.
        if (isAllowedFor(protectionType = this.getProtectionType(), n)) {
            return new StringBuffer().append(this.protectionInfo.getLabel()).append(" & ").append(this.protectionInfo.getDescription()).toString();
        }
        if (protectionType.isRingProtection()) {
            if (isValidComponent(this.components.getPrimaryComponent())) {
                return protectionType.getPrimaryDescription(this.protectionInfo.getLabel());
            }
            assert isValidComponent(this.components.getSecondaryComponent()) : "Error! This should never happen!";
            return protectionType.getSecondaryDescription(this.protectionInfo.getDescription());
        }
        else {
            return this.protectionInfo.getLabel();
        }
    }
    
    /**
     * Like getDescriptionAt, except that the ring-protection case always uses the secondary
     * description and the fallback is the description rather than the label.
     */
    public final String getSummaryAt(final int n) {
        final ProtectionType protectionType = this.getProtectionType();
        final String description = this.protectionInfo.getDescription();
        if (isAllowedFor(protectionType, n)) {
            return new StringBuffer().append(this.protectionInfo.getLabel()).append(" & ").append(description).toString();
        }
        if (protectionType.isRingProtection()) {
            return protectionType.getSecondaryDescription(description);
        }
        return description;
    }
    
    /**
     * Hot standby and space diversity accept every index except 3 and 4, frequency diversity
     * accepts only index 1, and every other type accepts none. For example, HOT_STANDBY with n=2
     * gives true, while FREQUENCY_DIVERSITY with n=0 gives false.
     */
    private static boolean isAllowedFor(final ProtectionType protectionType, final int n) {
        if (protectionType.equals(ProtectionType.HOT_STANDBY) || protectionType.equals(ProtectionType.SPACE_DIVERSITY)) {
            return n != 3 && n != 4;
        }
        return protectionType.equals(ProtectionType.FREQUENCY_DIVERSITY) && n == 1;
    }
    
    /**
     * Only indexes 0 and 2 can return true. A redundant scheme is true if either channel is
     * enabled, ring protection without a valid primary uses the secondary channel, and every other
     * case uses the primary channel.
     */
    public final boolean applyAt(final int n, final boolean b) {
        if (n != 0 && n != 2) {
            return false;
        }
        final boolean channelEnabled = this.isChannelEnabled(0, b);
        final boolean channelEnabled2 = this.isChannelEnabled(1, b);
        if (this.isRedundantScheme()) {
            return channelEnabled || channelEnabled2;
        }
        if (this.protectionInfo.count().isRingProtection() && !isValidComponent(this.components.getPrimaryComponent())) {
            return channelEnabled2;
        }
        return channelEnabled;
    }
    
    public final boolean updateAt(final int n, final boolean b) {
        // Only indexes 1 and 2 can return true, and only when the secondary channel passes
        // isChannelEnabled.
        return (n == 1 || n == 2) && this.isChannelEnabled(1, b);
    }
    
    private boolean isRedundantScheme() {
        final ProtectionType protectionType = this.getProtectionType();
        return protectionType.equals(ProtectionType.HOT_STANDBY) || protectionType.equals(ProtectionType.SPACE_DIVERSITY);
    }
    
    private boolean isForwardPowerFlagged() {
        return this.sensor.getLowLimit().equals(unnamed.ProtectionMode.ENABLED);
    }
    
    /**
     * True only for index 0 with a protected primary component and active info. When b is true,
     * primary ODU presence must also be enabled.
     */
    private boolean isPrimaryAt(final int n, final boolean b) {
        return isValidComponent(this.components.getPrimaryComponent()) && n == 0 && this.protectionInfo.isActive() && (!b || this.isEnabledAt(0));
    }
    
    private static boolean isPrimaryIndex(final int n) {
        return n == 0 || n == 2;
    }
    
    private static boolean isSecondaryIndex(final int n) {
        return n == 1 || n == 2;
    }
    
    public final ParameterSet getSecondarySet() {
        return this.secondaryGroup;
    }
    
    public final ParameterSet getPrimarySet() {
        return this.primaryGroup;
    }
}
