package wmt.common.framework;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.MappedTable;
import portal.publishers.NamedAttribute;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import unnamed.ResourceState;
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

    /** Module types that take part in protection: the radio and outdoor units. */
    public static boolean accepts(ModuleType type)
    {
        return type.isProtected();
    }

    public static boolean isHotOrSpaceDiversity(ProtectionType protection)
    {
        return protection == ProtectionType.HOT_STANDBY || protection == ProtectionType.SPACE_DIVERSITY;
    }

    /** An unprotected path on a single module (guess: any defined type but group C). */
    public static boolean isUnprotectedSingle(ModuleType level, ProtectionType protection)
    {
        return protection == ProtectionType.NON_PROTECTED && level.isDefined() && !level.isGroupC();
    }

    /** Levels of group A or B combine with each other (guess). */
    public static boolean isCombinableLevel(ModuleType level)
    {
        return level.isGroupA() || level.isGroupB();
    }

    /** An unprotected terminal or IDU path, which can only take dual ODU protection (guess). */
    public static boolean isNonProtectedOnly(ModuleType level, ProtectionType protection)
    {
        return protection == ProtectionType.NON_PROTECTED && level == ModuleType.SUB_UNIT;
    }

    /**
     * A path can be protected when it is active and its level is neither auxiliary nor empty
     * (guess: the rules and topology are checked per pair by the caller).
     */
    public static boolean canUseProtection(ModuleType level, ProtectionType protection, ContextId path,
        boolean active, Publisher rules, ResourceState topology)
    {
        return active && path != null && level.isDefined() && !isAuxiliaryType(level);
    }
}
