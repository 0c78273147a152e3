/*
 * Maps each port side to a status kind. The three-argument constructor assigns one kind per side,
 * and the one-argument form uses the same kind for all three sides. Any other key yields null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.PortSide;

public final class ViewRendererMap {
  public ViewRendererMap(StatusKind none, StatusKind first, StatusKind second) {
    renderers.put(PortSide.NONE, none);
    this.renderers.put(PortSide.FIRST, first);
    this.renderers.put(PortSide.SECOND, second);
  }

  public ViewRendererMap(StatusKind all) {
    this(all, all, all);
  }

  public final StatusKind getRenderer(PortSide position) {
    return (StatusKind)renderers.get(position);
  }

  private final Map renderers = new HashMap();
}
