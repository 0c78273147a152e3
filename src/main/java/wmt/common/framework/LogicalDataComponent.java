/*
 * Models a protected data component that exposes a single channel. The channel is named from the
 * custom name or ID with an " NMS" suffix, and its interface type comes from the primary physical
 * location. The module type depends on protection: TDM_ALT when protected and TDM_SPARE otherwise,
 * and both unknown descriptions are built from that type's display name. When assertions are
 * enabled, setPrimary accepts only a DAC_155XM component.
 */
package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.AttributeKeys;
import unnamed.ModelLookup;
import unnamed.ContextNameModel;
import unnamed.InterfaceType;
import unnamed.Scope;

public final class LogicalDataComponent extends AbstractProtectedComponent {

    public LogicalDataComponent(String id, AddressableSource location,
            AbstractRequestFactory requestFactory, ModelLookup context, Scope scope) {
        super(id, location, requestFactory, context, scope);
    }

    public final void setPrimary(ProtectableComponent component) {
        if (!assertionsOff) {
            if (component.getType() != ModuleType.DAC_155XM) {
                throw new AssertionError();
            }
        }
        super.setPrimary(component);
    }

    /**
     * Recomputed on every call, so the result follows the current protection state.
     */
    public final ModuleType getType() {
        if (isProtected())
            return ModuleType.TDM_ALT;
        return ModuleType.TDM_SPARE;
    }

    public final int getTotalChannelCount() {
        return 1;
    }

    /**
     * The index is only validated; the interface type does not depend on which channel is asked
     * for.
     */
    public final InterfaceType getChannelInterfaceType(int channelIndex) {
        ensureIndexValid(channelIndex);
        return InterfaceType.fromDigit(getPrimaryPhysicalLocation());
    }

    public final String getChannelName(int index) {
        ensureIndexValid(index);
        return new StringBuffer().append(
                ContextNameModel.titleWithSuffix(getCustomName(), getID())).append(" NMS")
                .toString();
    }

    protected final String getUnknownUnprotectedDescription() {
        return new StringBuffer().append(AttributeKeys.UNKNOWN_COMPONENT.format(false, new String[0]))
                .append(" ").append(getType().getDisplayName()).toString();
    }

    protected final String getUnknownProtectedDescription() {
        return new StringBuffer().append(AttributeKeys.UNKNOWN_COMPONENT.format(false, new String[0]))
                .append(" ").append(getType().getDisplayName()).toString();
    }

    private static Class logicalDataComponentClass;
    /**
     * Set once at class load from desiredAssertionStatus; when it is true, the DAC_155XM check in
     * setPrimary is skipped.
     */
    private static final boolean assertionsOff;
    static {
        Class clazz = logicalDataComponentClass;
        if (clazz == null) {
            clazz = logicalDataComponentClass = (new LogicalDataComponent[0])
                    .getClass().getComponentType();
        }
        assertionsOff = !clazz.desiredAssertionStatus();
    }
}
