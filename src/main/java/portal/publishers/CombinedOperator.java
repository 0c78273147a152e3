/*
 * Builds a ProtectionPair for one context from the protection manager. It returns null when the
 * context is not protected. Otherwise it resolves publishers through the provider for the scope
 * rebound to the source and destination protection frameworks, then pairs them with the info and
 * the provider's class.
 */
package portal.publishers;

import unnamed.ProtectionInfo;
import unnamed.ProtectionPairManager;
import unnamed.ScopedPublisherProvider;
import unnamed.Scope;

final class CombinedOperator implements ExpressionFunction {
  /**
   * The operands are never read; the result depends only on the fields set at construction.
   */
  public final Object evaluate(final Publisher[] operands) {
    final ProtectionInfo _info = manager.getProtectionInfo2(context);

    if (!_info.isProtected2()) {
        return(null);
    } else {
        final wmt.common.framework.ContextId slot = _info.getSourceProtection();

        // A source that is not a slot only prints a trace line, and evaluation continues with that
        // source.
        if (!slot.isSlot()) {
            System.out.println("MergeScalar.create(...).new CombinedScalarOperator<ComplexOperator<Type>>() {...}::operate");
        }

        final Publisher operands2 = provider.publisherFor(scope.withFramework(slot));
        final Publisher _proxy  = provider.publisherFor(scope.withFramework(_info.getDestinationProtection()));
        return(new ProtectionPair(_info, provider.getClass(), operands2, _proxy));
    }
  }

  CombinedOperator(final ProtectionPairManager manager, final wmt.common.framework.ContextId context, final ScopedPublisherProvider provider, final Scope scope) {
    this.manager = manager;
    this.context = context;
    this.provider = provider;
    this.scope = scope;
  }

  private ProtectionPairManager manager;
  private wmt.common.framework.ContextId context;
  private ScopedPublisherProvider provider;
  private Scope scope;
}
