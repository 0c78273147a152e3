package unnamed;

import portal.publishers.ColumnTable;
import syviza.definition.ConfigKeys;
import syviza.definition.FieldDefinitions;
import syviza.definition.ObjectDef;

/**
 * Gives the configuration rows of a scope: the device columns the hub maps and completes with its
 * defaults.
 */
final class ResolverAdapter implements PublisherFactory
{
    private static final ObjectDef[] COLUMNS = {
        ConfigKeys.ACTIVE_COUNT, ConfigKeys.MODULATION, ConfigKeys.BANDWIDTH, ConfigKeys.MIN_MARGIN,
        ConfigKeys.STATE, ConfigKeys.SCALE, ConfigKeys.AMOUNT, ConfigKeys.OPTION_FLAG,
        ConfigKeys.TOGGLE_FLAG, ConfigKeys.SWITCH_FLAG, ConfigKeys.MARK_FLAG, ConfigKeys.TEXT,
        ConfigKeys.MAX_MARGIN, FieldDefinitions.SELECTOR
    };

    ResolverAdapter(RadioModulationHub hub)
    {
    }

    public final ColumnTable createPublisher(Scope scope)
    {
        return scope.getParameters(COLUMNS);
    }
}
