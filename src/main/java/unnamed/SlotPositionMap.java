/*
 * Precomputes a grid position for every active channel of a LinkBundle at construction and answers
 * lookups from that map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SlotPositionMap implements ChannelGridPlacer
{
    private final Map positions;

    public SlotPositionMap(LinkBundle bundle, int row, int col, int layerSize)
    {
         this.positions = new HashMap();
        PortalChannel[] primary = bundle.primaryActive();
        // At most four primary channels, stacked in column 1 at rows 1 to 4.
        for (int i = 0; i < primary.length && i < 4; ++i)
        {
            PortalChannel channel = primary[i];
            positions.put(channel, new GridPoint(1, 1 + i));
        }
        PortalChannel[] secondary = bundle.secondaryActive();
        for (int i = 0; i < secondary.length && i < 2; ++i)
        {
            PortalChannel channel = secondary[i];
            // Up to two secondary channels in column col: the first at row 1, the second at row
            // primary.length, e.g. rows 1 and 4 with four primaries.
            positions.put(channel, new GridPoint(col, 1 + i * (primary.length - 1)));
        }
        PortalChannel[] others = bundle.activeItems();
        for (int i = 0; i < others.length; ++i)
            if (!positions.containsKey(others[i]))
                positions.put(others[i], new GridPoint(col + 1, 1));
    }

    public final GridPoint resolve(PortalChannel endpoint)
    {
        return (GridPoint) positions.get(endpoint);
    }

    public final GridPoint resolveDefault(PortalChannel endpoint)
    {
        GridPoint position = resolve(endpoint);
        // Ports shift one column right, others one left; the endpoint must have been placed, since
        // resolve returns null otherwise.
        if (endpoint.getContext().isPort())
            return new GridPoint(position.x + 1, position.y);
        return new GridPoint(position.x - 1, position.y);
    }
}
