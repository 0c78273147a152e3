package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * Outputs whether the bundle is enabled; bundles of unsupported types
 * count as enabled.
 */
public class BundleEnabledOperation implements TwoWayOperation  {
  private ChannelSet bundleCheck;
  private ContextId bundleId;
   
  public BundleEnabledOperation() {
  
  }
  
  public static Publisher wrapForBundle(final Scope scope) {
    return new OperationPublisher(new BundleEnabledOperation(scope));
  }
  
  public BundleEnabledOperation(final Scope scope) {
    // The bundle id is the context id of the scope's own context.
    this(scope.getContext().getContextId(), ChannelSet.getInstance(scope));
  }
  /**
   * Constructor that takes a bundle id and the channel set used to check it.
   * @param bundleId the id of the bundle
   * @param db the channel set holding the bundle state
   */
  public BundleEnabledOperation(final ContextId bundleId, final ChannelSet db) {
    this.bundleId = bundleId;
    this.bundleCheck = db;
  }
  
  public Operand[] getOperands() {
    // The channel set is the only operand, so changes to the channel set are what cause the value
    // to be evaluated again.
    return new Operand[] {bundleCheck};
  }
  
  public Boolean operate() {
    boolean isEnabled;
    // Unsupported types never query the channel set and always count as enabled.
    if(ChannelSet.isSupportedType(bundleId)) {
      isEnabled = bundleCheck.getChannelState(bundleId).getState().isActive();
    } else {
      isEnabled = true;
    }
    return IncrementOperation.toBoolean(isEnabled);
  }
  
  public void inverse(Object value) {
    // The value is read-only; writes through the publisher always throw.
    throw new UnsupportedOperationException("not supported");
  }
}
