/*
 * Places each active channel of a bundle on a grid. Primary channels go in column 1 and secondary
 * channels in column 3, with rows counting up from 1. Extra channels go in column 5, with rows
 * counting down from 4. A channel that appears in more than one list keeps the place set by the
 * later loop.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FieldIndexMap implements ChannelGridPlacer {
  private final Map indexes = new HashMap();

  public FieldIndexMap(LinkBundle bundle, int zero, int length, int columns) {
    PortalChannel[] primary = bundle.primaryActive();
    for (int i = 0; i < primary.length; i++) {
      indexes.put(primary[i], new GridPoint(1, i + 1));
    }
    PortalChannel[] secondary = bundle.secondaryActive();
    for (int i = 0; i < secondary.length; i++) {
      indexes.put(secondary[i], new GridPoint(3, i + 1));
    }
    PortalChannel[] extra = bundle.extraActive();
    for (int i = 0; i < extra.length; i++) {
      indexes.put(extra[i], new GridPoint(5, 4 - i));
    }
  }

  public final GridPoint resolve(PortalChannel channel) {
    return (GridPoint) indexes.get(channel);
  }

  /**
   * Shifts one column right for a port context and one column left otherwise, so a channel at
   * (1,2) becomes (2,2) or (0,2). The channel must have been placed by the constructor, or resolve
   * gives null.
   */
  public final GridPoint resolveDefault(PortalChannel channel) {
    GridPoint baseIndex = resolve(channel);
    if (channel.getContext().isPort()) {
      return new GridPoint(baseIndex.x + 1, baseIndex.y);
    }
    return new GridPoint(baseIndex.x - 1, baseIndex.y);
  }
}
