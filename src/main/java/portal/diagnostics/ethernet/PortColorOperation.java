/*
 * Computes outline styles that group port components visually, yielding one ConnectorRouter over
 * the primary components of each port group. Groups and highlighted ports come from
 * PortDataSources for the scope, and the ports publisher maps each slot to its ComponentPair. The
 * operation works one way only, since inverse does nothing.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import portal.config.ethernet.qos.PortDataSources;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import portal.publishers.Operand;

import unnamed.Slot;
import unnamed.ConnectorRouter;
import unnamed.Scope;
import unnamed.OutlineStyle;
import unnamed.SetUtils;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class PortColorOperation implements TwoWayOperation {

  private final OutlineStyle shade;
  private final Publisher ports;
  private final Publisher portGroups;
  private final Color palette[];
  private final Publisher highlightedPorts;

  public PortColorOperation(Publisher portM, Publisher portC, Scope scope, OutlineStyle stroke, Color... palette2) {
    palette = palette2;
    // The 1.2 width and the shadow are applied once here, and operate derives each group's style
    // from this base.
    shade = stroke.withWidth(1.2F).withShadow();
    ports = portM;
    portGroups = PortDataSources.portSet(scope);
    highlightedPorts = PortDataSources.portStatusPair(scope);
  }

  public final Operand[] getOperands() {
    return (new Operand[] {ports, portGroups, highlightedPorts});
  }

  public final void inverse(Object obj) {
  }

  public final Object operate() {
    List result = new ArrayList();
    int colorCursor = 0;

    for (Collection group : (List<Collection>) portGroups.getValue()) {
      // Colors cycle through the palette: with 3 colors and 5 groups, the groups get colors 0, 1,
      // 2, 0, 1. The palette must not be empty, or the modulo would divide by zero.
      OutlineStyle style = shade.withFillColor(palette[colorCursor++ % palette.length]).withTranslucentFill(32);
      // A group gets the highlight border when it shares at least one port with the highlighted
      // set.
      if (SetUtils.containsAny((Collection) highlightedPorts.getValue(), group)) {
        style = style.withBorderColor(PortalLookAndFeel.highlightColor);
      }
      List components = new ArrayList();
      for (Slot slot : (Collection<Slot>) group) {
        // Every slot in a group must be a key of the ports map, whose values must be
        // ComponentPairs; only the primary component is used.
        components.add(((ComponentPair) ((Map) ports.getValue()).get(slot)).getPrimaryComponent());
      }
      result.add(new ConnectorRouter(style, components));
    }

    return result;
  }
}
