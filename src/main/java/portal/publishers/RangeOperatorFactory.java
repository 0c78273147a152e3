/*
 * Builds a ProtectionPair for one context from the protection manager. It returns null when the
 * context is not protected. Otherwise it asks the protocol factory for publishers keyed by the
 * request key, rebound to the source and the destination protection contexts. It pairs them with
 * the info and the key.
 */
package portal.publishers;

import unnamed.ProtectionInfo;
import unnamed.ProtectionPairManager;
import unnamed.ProtocolFactory;
import unnamed.RequestKey;

final class RangeOperatorFactory implements ExpressionFunction {
  /**
   * The operands are not read; the pair depends only on the manager's current answer for the
   * context.
   */
  public final Object evaluate(final Publisher[] operands) {
    final ProtectionInfo _info = manager.getProtectionInfo2(context);

    if (!_info.isProtected2()) {
        return(null);
    } else {
        final Publisher _proxy = factory.publisherFor(key.withContext(_info.getSourceProtection()));
        final Publisher _actual = factory.publisherFor(key.withContext(_info.getDestinationProtection()));
        return(new ProtectionPair(_info, key, _proxy, _actual));
    }
  }

  RangeOperatorFactory(final ProtectionPairManager manager, final wmt.common.framework.ContextId context, final ProtocolFactory factory, final RequestKey key) {
    this.manager = manager;
    this.context = context;
    this.factory = factory;
    this.key = key;
  }

  private ProtectionPairManager manager;
  private wmt.common.framework.ContextId context;
  private ProtocolFactory factory;
  private RequestKey key;
}
