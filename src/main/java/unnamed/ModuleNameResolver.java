/*
 * Builds display names for hardware modules from a ModuleType and, optionally, a ContextId. The
 * two-argument form returns a slot number, a bare type name, or the type name followed by an
 * index. The one-argument form maps the type to one translated category label. The ResourceState
 * supplies the terminal descriptor, which decides whether an aux controller gets a number and how
 * fan numbers are offset.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public final class ModuleNameResolver implements NameResolver
{
    public ModuleNameResolver(final ResourceState config) {
        this.config = config;
    }

    @Override
    public final String resolve(final ModuleType moduleType, final ContextId contextId) {
        Preconditions.requireNonNull(moduleType, contextId);
        // Slots are named only by their index, e.g. "3".
        if (moduleType == ModuleType.SLOT) {
            return Integer.toString(contextId.getIndex());
        }
        String name = moduleType.getName();
        // These types are shown without a number
        if (!(moduleType == ModuleType.BASE_UNIT || moduleType == ModuleType.MAIN_CONTROLLER || (moduleType == ModuleType.AUX_CONTROLLER && this.config.getDescriptor() == TerminalType.STANDARD))) {
            // Fans are numbered after the free slots: with index 10 and a free slot count of 8, a
            // fan named "Fan" becomes "Fan 2".
            if (moduleType.isFan()) {
                name = name + " " + (contextId.getIndex() - this.config.getDescriptor().getFreeSlotCount());
            }
            else {
                name = name + " " + Integer.toString(contextId.getIndex());
            }
        }
        return name;
    }

    /**
     * Checks run in order and the first match returns, so a type that passes isRac gets the RAC
     * label even if a later equality check would also match. Several types share one label: all
     * four card kinds, both controllers, and extension and spare cards. Unmatched types get the
     * default label.
     */
    @Override
    public final String resolve(final ModuleType moduleType) {
        if (moduleType == ModuleType.POWER_SUPPLY) {
            return Messages.powerSupplyLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.INPUT_CARD || moduleType == ModuleType.OUTPUT_CARD || moduleType == ModuleType.IO_CARD || moduleType == ModuleType.COMBO_CARD) {
            return Messages.cardLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.CLOCK_CARD) {
            return Messages.clockCardLabel.translate(false, new String[0]);
        }
        if (moduleType.isRac()) {
            return Messages.racLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.PROCESSOR_CARD) {
            return Messages.processorCardLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.STORAGE_CARD) {
            return Messages.storageCardLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.OPTION_CARD) {
            return Messages.optionCardLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.TEST_CARD) {
            return Messages.testCardLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.LINK_CARD) {
            return Messages.linkCardLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.BASE_UNIT) {
            return Messages.baseUnitLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.AUX_CONTROLLER || moduleType == ModuleType.MAIN_CONTROLLER) {
            return Messages.controllerLabel.translate(false, new String[0]);
        }
        if (moduleType == ModuleType.EXTENSION_CARD || moduleType == ModuleType.SPARE_CARD) {
            return Messages.extensionCardLabel.translate(false, new String[0]);
        }
        return Messages.defaultModuleLabel.translate(false, new String[0]);
    }

    private final ResourceState config;
}
