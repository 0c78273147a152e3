package unnamed;

import portal.config.circuits.CircuitEndpoint;

final class ContextRefreshTask
  implements Runnable, Callback2
{
  private ComponentPublisherListener owner;
  
  ContextRefreshTask(ComponentPublisherListener parent)
  {
    this.owner = parent;
  }
  
  public final void run()
  {
    // Passes the selected table value to the publisher; the value must be a CircuitEndpoint or the
    // cast fails.
    ComponentPublisher.access$800(this.owner.publisher, (CircuitEndpoint)this.owner.publisher.table.getSelection().getValue());
  }
}
