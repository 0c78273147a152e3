package unnamed;

import java.util.HashMap;

import portal.publishers.ParameterSet;
import portal.publishers.Row;
import syviza.definition.ConfigKeys;

/**
 * The minimum margin of each modulation of a link's configuration (the rows the hub reads its
 * modulations from), by modulation.
 */
final class HubKeyMapper implements ResultHandler
{
    private final RadioModulationHub hub;

    HubKeyMapper(RadioModulationHub hub)
    {
        this.hub = hub;
    }

    public final void handleResults(HashMap map, Row row)
    {
        map.put(row.get(ConfigKeys.ROW_KEY), row.get(ConfigKeys.MIN_MARGIN));
    }

    public final ParameterSet create(Scope scope)
    {
        return hub.getConfig().getParameters(ConfigKeys.ROW_KEY, ConfigKeys.MIN_MARGIN);
    }
}
