/*
 * Wraps a cell in an attribute publisher for the port detail item, and lists the two items, port
 * detail then port number, that EthernetChannelsPanel requests its txPublisher table with.
 */
package portal.diagnostics.ethernet;

import portal.publishers.AttributePublisher;
import portal.publishers.Cell;
import portal.publishers.Publisher;

import syviza.definition.EthernetPortUse;
import syviza.definition.ObjectDef;

public final class EthernetSources {
   public static final ObjectDef[] DEFAULT_ITEMS;
   private final Publisher publisher;

   public EthernetSources(Cell root) {
      this.publisher = new AttributePublisher(root, EthernetPortUse.PORT_DETAIL);
      new AttributePublisher(root, EthernetPortUse.PORT_NUMBER);
   }

   /**
    * Only the port detail publisher is exposed.
    */
   public final Publisher getPublisher() {
      return this.publisher;
   }

   static {
      ObjectDef[] items = new ObjectDef[]{EthernetPortUse.PORT_DETAIL, EthernetPortUse.PORT_NUMBER};
      DEFAULT_ITEMS = items;
   }
}
