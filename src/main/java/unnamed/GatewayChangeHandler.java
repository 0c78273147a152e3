/*
 * Registers an input listener in an ObserverRegistry under ConnectableKeys of type ETHERNET_TDM
 * and the plain kind. The key for the selected source's own context is always registered. When the
 * target differs in type, some contexts on the path between the two nodes are registered as well.
 * handleSelectionOf does nothing, and INSTANCE is a shared stateless handler.
 */
package unnamed;

import java.util.List;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

public final class GatewayChangeHandler
   implements SelectionHandler {

   /**
    * A shared instance of a circuit change handler.
    */
   public static final SelectionHandler INSTANCE = new GatewayChangeHandler();


   public final void handleSelectionOf(ObserverRegistry registry,
                                       CircuitItemHost host,
                                       FrameworkNode node,
                                       CircuitType circuitType,
                                       CircuitKind kind) {}

   public final void handleSelection(ObserverRegistry registry,
                                     ItemStateListener input,
                                     FrameworkNode source,
                                     CircuitType type,
                                     FrameworkNode target) {

      ContextId sourceContext = source.getType();
      // Equal types skip the path walk, so exactly one registration happens.
      if (!sourceContext.equals(target.getType())) {
         List contexts = target.findPath(source);
         for (Object context1 : contexts) {
            ContextId context = (ContextId) context1;
            // Each path context is wrapped in a node only so its type can be compared with the
            // types of the source's children.
            FrameworkNode node = new FrameworkNode(context);
            boolean isChild = false;
            for (FrameworkNode child : source.getChildren()) {
               if (child.getType().equals(node.getType())) {
                  isChild = true;
                  break;
               }
            }
            // A path context is registered only if it matches a child of the source, and only if
            // it is ring or protection or the source itself is a ring.
            if (isChild &&
                (context.isRingOrProt() || source.getType().isRing())) {

               registry.register(new ConnectableKey(context,
                                                 CircuitType.ETHERNET_TDM,
                                                 CircuitKind.plainKind),
                                 input);
            }
         }
      }

      // Runs in every case, after any path registrations.
      registry.register(new ConnectableKey(sourceContext,
                                        CircuitType.ETHERNET_TDM,
                                        CircuitKind.plainKind),
                        input);
   }
}
