package syviza.definition;

import unnamed.ObjectDefinitions;

/**
 * The tributary mapping mode object, read with the mapping mode enumeration.
 */
public final class AttributeDefinition
{
    public static final ObjectDef MAPPING_MODE = ObjectDefinitions.getInstance().lookup(MuxVirtualMappingMode.type, "MAPPING_MODE");

    private AttributeDefinition()
    {
    }
}
