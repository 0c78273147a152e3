package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * Performance tables of the DAC modules.
 * Each is looked up by name in the loaded object definitions; a name the device does not
 * know gives a placeholder definition.
 */
public final class DefinitionCatalog {
    public static final ObjectDef DAC_ES_PERFORMANCE = ObjectDefinitions.getInstance().lookup("DAC_ES_PERFORMANCE", (byte) 4);
    public static final ObjectDef DAC_GE_PERFORMANCE = ObjectDefinitions.getInstance().lookup("DAC_GE_PERFORMANCE", (byte) 4);
    public static final ObjectDef DAC_GE3_PERFORMANCE = ObjectDefinitions.getInstance().lookup("DAC_GE3_PERFORMANCE", (byte) 4);

    private DefinitionCatalog() {
    }
}
