package wmt.common.framework;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.MappedTable;
import portal.publishers.NamedAttribute;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import unnamed.Scope;

/**
 * The protection types a location offers, and which module types take part in protection.
 */
public final class ProtectionTypeFilter
{
    /** The column of the offered protection types, built through ProtectionType.FACTORY. */
    public static final Attribute factoryKey = new NamedAttribute("factory", false);

    private ProtectionTypeFilter()
    {
    }

    /**
     * @return a table with one row per PROTECTION object of the scope's location; its
     *         {@link #factoryKey} column holds the row's ProtectionType.
     */
    public static ColumnTable createFactoryPublisher(Scope scope)
    {
        MappedTable table = new MappedTable(scope.getParameters(new ObjectDef[] {ObjectDefs.PROTECTION}));
        table.mapColumn(factoryKey, ObjectDefs.PROTECTION, ProtectionType.FACTORY);
        return table;
    }

    /** Auxiliary modules take no part in protection. */
    public static boolean isAuxiliaryType(ModuleType type)
    {
        return type.isAuxType();
    }
}
