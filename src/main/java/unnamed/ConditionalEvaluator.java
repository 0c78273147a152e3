/*
 * Computes a combined value for a protected pair. When the evaluation context matches the manager
 * and the key's framework is protected, it resolves publishers for the source and destination
 * protection and looks up their versions in the context. It then merges both values with the
 * combiner, and any failed step yields null.
 */
package unnamed;

import portal.publishers.EvaluationContext;
import portal.publishers.Publisher;

final class ConditionalEvaluator implements portal.publishers.Evaluator
{
    private ProtectionPairManager context;
    private Scope key;
    private ValueSelector resolver;
    private Combiner combiner;

    ConditionalEvaluator(ProtectionPairManager manager,
                         Scope key,
                         ValueSelector resolver,
                         Combiner combiner)
    {
        this.context = manager;
        this.key = key;
        this.resolver = resolver;
        this.combiner = combiner;
    }

    public final Object evaluate(EvaluationContext ss)
    {
        if (ss.matches(context))
        {
            ProtectionInfo info;
            if (!(info = context.getProtectionInfo2 (key.getFramework())).isProtected2())
                return null;

            Publisher pub1 = resolver.publisherFor (key.withFramework (info.getSourceProtection()));
            Publisher pub2 = resolver.publisherFor (key.withFramework (info.getDestinationProtection()));

            Publisher pub1a = (Publisher) ss.lookup (info.getSourceProtection(), pub1);
            Publisher pub2a;

            // Both lookups must succeed; if either side is absent, no partial result is produced
            // and null is returned.
            if ((pub2a = (Publisher) ss.lookup (info.getDestinationProtection(), pub2)) != null &&
                 pub1a != null)
            {
                return combiner.combine (info.getProtectionLevel (), pub1a.getValue(), pub2a.getValue());
            }
        }

        return null;
    }
}
