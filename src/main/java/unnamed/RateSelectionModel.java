/*
 * Combines four terminal publishers (rate value, port count, mode and unit type) into one readable
 * source whose value is a ResourceState. The constructor fetches them from the terminal-framework
 * view of a scope and groups them in an OperandGroup, which answers the bound, available, active,
 * diagnostics and callback calls. getValue builds a TerminalType from unit type and rate, and
 * pairs it with an option chosen from the port count. The static factories each wrap a fresh model
 * in an OperationExpression with a different value function.
 */
package unnamed;

import portal.publishers.Diagnostics;
import portal.publishers.Operand;
import unnamed.OperandGroup;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import syviza.definition.ObjectDefs;

public final class RateSelectionModel implements DescribedTreeNode, ReadableSource {

    public RateSelectionModel(final Scope scope) {
        // All four publishers come from the TERMINAL-framework view of the scope, not from the
        // scope passed in.
        final Scope mScope = scope.withFramework(ContextId.TERMINAL);
        rateValue = mScope.getCachedPublisher(ObjectDefs.RATE_VALUE);
        portCountValue = mScope.getCachedPublisher(ObjectDefs.PORT_COUNT);
        // MODE is requested with an IntValue(1) option, and UNIT_TYPE is read at index 1.
        modeValue = mScope.getPublisherWithOptions(ObjectDefs.MODE, new IntValue(1));
        nccOrIduFlag = mScope.getIndexedPublisher(ObjectDefs.UNIT_TYPE, 1);

        final Operand[] inputs = {rateValue, portCountValue, modeValue, nccOrIduFlag};
        
        // addCallback, removeCallback and the status methods delegate to this group, so callers
        // watch all four inputs through one object.
        inputs_ = new OperandGroup(inputs);
    }

    /**
     * Compares the unit type text ignoring case: "ncc" and "idu 300" give false, anything else
     * gives true; a null value throws NullPointerException.
     */
    public final boolean isNotNccOrIdu() {
        final String mode = (String) nccOrIduFlag.getValue();
        return !(mode.equalsIgnoreCase("ncc") || mode.equalsIgnoreCase("idu 300"));
    }

    /** The number of channels: the terminal's slot count (the port count is its platform option code). */
    public final int getChannelCount() {
        // Delegates to getRateValue, so the result is the RATE_VALUE publisher's integer value,
        // not the port count.
        return getRateValue();
    }

    public final int getRateValue() {
        final Decimal rate = (Decimal) rateValue.getValue();
        return rate.intValue();
    }

    /**
     * Maps the port count code through ModuleHardwareType.optionFromCode; any exception there is
     * reported on standard output and INU300_OPTION is returned instead.
     */
    private ChannelOption selectRateLabel() {
        final Decimal channels = (Decimal) portCountValue.getValue();
        try {
            return ModuleHardwareType.optionFromCode(channels.intValue());
        } catch (final Exception exception) {
            System.out.println(AttributeKeys.invalidChannelCountPrefix.format(false, new String[0])
                    + channels.intValue() + ")");
            return ModuleHardwareType.INU300_OPTION;
        }
    }

    /**
     * Built fresh on each call from the current publisher values; getValue, getSelection and
     * isEnabled all go through here.
     */
    public final ResourceState getValueSource() {
        final TerminalType terminalType = buildSelection();
        return new ResourceState(terminalType, selectRateLabel());
    }

    /** The current selection: same as {@link #getValueSource}. */
    public final ResourceState getSelection() {
        return getValueSource();
    }

    public final TerminalType buildSelection() {
        // Example: unit type "NCC" with a rate of 4 gives TerminalType.select(INU300_OPTION, 4),
        // while any other unit type gives IDU100_OPTION.
        final ChannelOption selectedDeviceType = isNotNccOrIdu() ? ModuleHardwareType.IDU100_OPTION : ModuleHardwareType.INU300_OPTION;
        return TerminalType.select(selectedDeviceType, getRateValue());
    }

    public final boolean isBound() {
        return inputs_.isBound();
    }

    /** Same as {@link #isBound}. */
    public final boolean isSet() {
        return isBound();
    }

    public final boolean isAvailable() {
        return inputs_.isAvailable();
    }

    public final Diagnostics getDiagnostics() {
        return inputs_.getDiagnostics();
    }

    public final void addCallback(final Notifiable updater) {
        inputs_.addCallback(updater);
    }

    public final void removeCallback(final Notifiable updater) {
        inputs_.removeCallback(updater);
    }

    public final boolean isActive() {
        return inputs_.isActive();
    }

    /**
     * Unlike isBound, this reads all the current values and builds a ResourceState, then asks
     * whether it is ready.
     */
    public final boolean isEnabled() {
        return getValueSource().isReady();
    }

    public static Publisher createRatePublisher(final Scope scope) {
        final RateSelectionModel ratePublisherOption = new RateSelectionModel(scope);
        // Each factory builds its own RateSelectionModel, passed both to the value function and as
        // the expression's second argument, so the three publishers share no model.
        return new OperationExpression(new TransitionValueSource(ratePublisherOption), ratePublisherOption);
    }

    public static Publisher createLabelPublisher(final Scope scope) {
        final RateSelectionModel labelPublisherOption = new RateSelectionModel(scope);
        return new OperationExpression(new StateEqualsCondition(labelPublisherOption), labelPublisherOption);
    }

    public static Publisher createCountPublisher(final Scope scope) {
        final RateSelectionModel countPublisherOption = new RateSelectionModel(scope);
        return new OperationExpression(new GroupValueSource(countPublisherOption), countPublisherOption);
    }

    /**
     * Children come in the order port count, mode, rate, unit type, which differs from the operand
     * order used in the constructor.
     */
    public final Object[] getChildren() {
        final Object unnamedObject[] = new Object[4];
        unnamedObject[0] = portCountValue;
        unnamedObject[1] = modeValue;
        unnamedObject[2] = rateValue;
        unnamedObject[3] = nccOrIduFlag;
        return unnamedObject;
    }

    public final String getDescription() {
        return AttributeKeys.rateSelectionDescription.format(false, new String[0]);
    }

    /**
     * Always false, so this source accepts no written value.
     */
    public final boolean acceptsValue(final Object obj) {
        return false;
    }

    public final Object getValue() {
        return getValueSource();
    }

    /** The terminal's mode setting (index 1): disabled while the device does not let it be set. */
    public final Publisher getStatePublisher() {
        return modeValue;
    }

    private final OperandGroup inputs_;
    private final Publisher portCountValue;
    private final Publisher modeValue;
    private final Publisher rateValue;
    private final Publisher nccOrIduFlag;
}
