/*
 * Builds an OffsetKey from a row's enabled flag, local endpoint and remote endpoint; a value of
 * another type fails its cast.
 */
package unnamed;

import portal.publishers.Row;
import unnamed.Endpoint;
import syviza.definition.ParameterKeys;

final class ConnectionInfoConverter
    implements Transform
{

    public final Object transform(Row row)
    {
        return new OffsetKey((Boolean)row.get(ParameterKeys.ENABLED), (Endpoint)row.get(ParameterKeys.LOCAL_ENDPOINT), (Endpoint)row.get(ParameterKeys.REMOTE_ENDPOINT));
    }
}
