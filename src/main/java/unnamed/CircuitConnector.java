/*
 * Registers listeners and item hosts with an ObserverRegistry under ConnectableKey values, each
 * built from a node type or context, a CircuitType and a CircuitKind. handleSelection fans one
 * listener out over several keys: the selected node under a set of kinds chosen by whether its
 * type is a ring, the second node under the plain kind, and every context on the path between the
 * two nodes. handleSelectionOf registers a host under one key, plus the plain kind for two special
 * kinds. The class keeps no state and is used through its single shared INSTANCE.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

/**
 * Stateless singleton; the private constructor means callers always go through INSTANCE.
 */
public final class CircuitConnector
    implements SelectionHandler {

  public static final CircuitConnector INSTANCE = new CircuitConnector();

  private CircuitConnector() {
  }

  /**
   * Registers the listener for node1, node2 and every context on the path from node2 to node1, all
   * under the same circuit type; the path step relies on findPath returning ContextId elements,
   * because each element is cast.
   */
  public final void handleSelection(ObserverRegistry registry,
                                    ItemStateListener listener,
                                    FrameworkNode node1,
                                    CircuitType type,
                                    FrameworkNode node2) {

    // Ring node types are registered only under the three wayside and TDM kinds, so a ring never
    // gets the plain-kind key for node1.
    if (node1.getType().isRing()) {
      registry.register(
          new ConnectableKey(
              node1.getType(),
              type,
              CircuitKind.ethernetTdmKind),
          listener);

      registry.register(
          new ConnectableKey(
              node1.getType(),
              type,
              CircuitKind.auxWaysideKind),
          listener);

      registry.register(
          new ConnectableKey(
              node1.getType(),
              type,
              CircuitKind.acmWaysideKind),
          listener);
    } else {
      // Non-ring types get the plain kind first and then every kind from listAll, so if listAll
      // also contains plainKind the same key is registered twice.
      registry.register(
          new ConnectableKey(
              node1.getType(),
              type,
              CircuitKind.plainKind),
          listener);

      for (Iterator i = CircuitKind.listAll().iterator(); i.hasNext(); ) {
        CircuitKind kind = (CircuitKind)i.next();
        registry.register(
            new ConnectableKey(
                node1.getType(),
                type,
                kind), listener);
      }
    }
    // node2 is always registered under the plain kind, whatever its type.
    registry.register(
        new ConnectableKey(
            node2.getType(),
            type,
            CircuitKind.plainKind),
        listener);

    // An empty path adds nothing beyond the node1 and node2 keys already registered.
    List path = node2.findPath(node1);
    for (Iterator i = path.iterator(); i.hasNext(); ) {
      ContextId ctx = (ContextId)i.next();
      registry.register(
          new ConnectableKey(
              ctx,
              type,
              CircuitKind.plainKind), listener);
    }
  }

  /**
   * Registers the host under the exact kind given, and for c0Kind and trib0Kind also under
   * plainKind, so for example a trib0 host answers both trib0 and plain lookups for the same node
   * type and circuit type.
   */
  public final void handleSelectionOf(ObserverRegistry registry,
                                      CircuitItemHost provider,
                                      FrameworkNode node,
                                      CircuitType type,
                                      CircuitKind kind) {

    registry.register(
        new ConnectableKey(node.getType(),
                       type,
                       kind),
        provider);

    if (kind == CircuitKind.c0Kind || kind == CircuitKind.trib0Kind) {
      registry.register(
          new ConnectableKey(node.getType(),
                         type,
                         CircuitKind.plainKind),
          provider);
    }

  }

}
