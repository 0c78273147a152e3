/*
 * Runnable that takes the selection value from the table of the publisher's own owner, casts it to
 * CircuitEndpoint, and passes both to ComponentPublisher.access$800.
 */
package unnamed;

import portal.config.circuits.CircuitEndpoint;

final class ContextRefreshTask
  implements Runnable, Notifiable
{
  private ComponentPublisher owner;
  
  ContextRefreshTask(ComponentPublisher parent)
  {
    this.owner = parent;
  }
  
  public final void run()
  {
    ComponentPublisher.access$800(this.owner.owner, (CircuitEndpoint)this.owner.owner.table.getSelection().getValue());
  }
}
