/*
 * Runnable that, for the controller's proxy in the TERMINAL context, builds a CircuitBundler from
 * a rate selection model, key route, protection pair manager, fetched circuits, status source and
 * radio protection base state, then runs its publishers.
 */
package unnamed;

import portal.config.circuits.CircuitBundler;
import portal.config.circuits.CircuitSupport;
import wmt.common.framework.ContextId;

final class CircuitRunner
  implements Runnable
{
  private ServiceController owner;
  
  CircuitRunner(ServiceController controller)
  {
    owner = controller;
  }
  
  public final void run()
  {
    Scope scope = new Scope(owner.proxy, ContextId.TERMINAL);
    
    CircuitBundler bundler = new CircuitBundler(new RateSelectionModel(scope), CircuitSupport.buildKeyRoute(scope),
        ProtectionPairManager.getInstance(scope), CircuitSupport.fetchCircuits(scope),
        CircuitSupport.buildStatusSource(scope), RadioProtectionModel.createBaseState(scope));
    bundler.runPublishers();
  }
}
