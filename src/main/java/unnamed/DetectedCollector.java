/*
 * Evaluator that gathers the context ids of slots whose detected parameter is true, across the
 * owner's primary items. It returns null while the owner is not ready, or while any consulted slot
 * has no detected publisher, so callers get either a complete set or nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.publishers.EvaluationContext;
import portal.publishers.Evaluator;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import syviza.definition.ParameterIds;

final class DetectedCollector implements Evaluator
{
    private ChannelSet owner;
    private Scope contexts;

    DetectedCollector(final SetMembershipRule rule,
                      final ChannelSet owner,
                      final Scope contexts)
    {
        this.owner = owner;
        this.contexts = contexts;
    }

    public final Object evaluate(final EvaluationContext evaluation)
    {
        if (evaluation.isReady(owner))
        {
            boolean valid = true;
            final Set detectedContextIds = new HashSet();

            final List descriptors = owner.buildPrimaryItems();

            final Iterator iter = descriptors.iterator();

            while (iter.hasNext())
            {
                final ComponentDescriptor descriptor = (ComponentDescriptor) iter
                        .next();

                final ContextId contextId = descriptor.getContextId();

                // Only items that expect detection, sit in a slot context and have a detectable
                // expected component type are consulted; the others neither affect validity nor
                // enter the set.
                if (descriptor.isDetectedExpected()
                        && contextId.isSlot()
                        && descriptor.getExpectedComponentType().isDetectable())
                {

                    final Publisher detectedPublisher = (Publisher) evaluation.resolve(contextId,
                                                                        contexts
                                                                                .withFramework(contextId)
                                                                                .getCachedPublisher(ParameterIds.DETECTED));

                    // One unresolved publisher makes the whole result null, but the loop keeps
                    // going, so later slots are still resolved through the evaluation.
                    valid = valid && detectedPublisher != null;

                    if (detectedPublisher != null && ((Boolean) detectedPublisher.getValue()).booleanValue())
                    {
                        detectedContextIds.add(contextId);
                    }
                }
            }

            if (valid)
            {
                return detectedContextIds;
            }
        }

        return null;
    }
}
