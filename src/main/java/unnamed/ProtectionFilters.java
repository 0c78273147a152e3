package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Operand;
import portal.publishers.Publisher;

/**
 * Publishers of the node filters of the protection screen: the components that can still be
 * protected, and the protection contexts that pair components. Each filter follows the pairings
 * of the device.
 */
final class ProtectionFilters
{
    private ProtectionFilters()
    {
    }

    /** Applies to a component that is not a protection context and that nothing protects yet. */
    static Publisher createProtectableFilter(Scope scope)
    {
        return new OperationExpression(new NodeFilter(ProtectionPairManager.getInstance(scope), false),
            new Operand[] {ProtectionPairManager.getInstance(scope)});
    }

    /** Applies to a protection or ring context that pairs two components. */
    static Publisher createProtectedFilter(Scope scope)
    {
        return new OperationExpression(new NodeFilter(ProtectionPairManager.getInstance(scope), true),
            new Operand[] {ProtectionPairManager.getInstance(scope)});
    }

    /** Gives the filter over the current pairings. */
    private static final class NodeFilter implements ExpressionFunction
    {
        private final ProtectionPairManager manager;
        private final boolean protectionContexts;

        NodeFilter(ProtectionPairManager manager, boolean protectionContexts)
        {
            this.manager = manager;
            this.protectionContexts = protectionContexts;
        }

        public Object evaluate(Publisher[] operands)
        {
            return new Applicability()
            {
                public boolean applies(Object node)
                {
                    final wmt.common.framework.ContextId context = ((FrameworkNode) node).getContextId();
                    if (protectionContexts)
                    {
                        return context.isRingOrProt() && manager.getProtectionInfo(context).isProtected2();
                    }
                    return !context.isRingOrProt() && !manager.getProtectionInfoByChild2(context).isProtected2();
                }
            };
        }
    }
}
