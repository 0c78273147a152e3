/*
 * Computes a status map for one context lazily, returning null until both the protection model and
 * the channel model are available to the evaluation context. A protected circuit takes its status
 * from two child evaluators of the same kind, one per protection end, resolved through the
 * evaluation context, so evaluation recurses across protection pairs. An unprotected, fully clear
 * slot takes its status from the publisher made by the injected factory; create and
 * createAlternate differ only in that factory. scaleBounds is a separate numeric helper.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.config.circuits.CircuitKind;
import portal.publishers.EvaluationContext;
import wmt.common.framework.ContextId;

public class CircuitStatus implements portal.publishers.Evaluator {
    private CircuitStatus(ProtectionPairManager pairManager, ChannelSet channels, Scope context, ContextId contextId, ContextPublisherFactory sourceFactory) {
        circuitModel = pairManager;
        ringModel = channels;
        this.context = context;
        key = contextId;
        resolver = sourceFactory;
    }

    /**
     * True only when the publisher's map value holds Boolean.TRUE under plainKind; a missing or
     * false entry gives false. The value is read as a Map, the shape evaluate returns.
     */
    private final boolean isFlagSet(portal.publishers.Publisher publisher) {
        Map value = (Map)publisher.getValue();
        Boolean flag;
        if ((flag=(Boolean)value.get(CircuitKind.plainKind)) == null || !flag.booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * Resolves the child for key through the evaluation context, supplying a new publisher built
     * by create for the key's scope, so a child always uses the default RequestBuilder, even under
     * createAlternate.
     */
    private final static portal.publishers.Publisher resolveChild(Scope context, EvaluationContext e, ContextId key) {
        return (portal.publishers.Publisher)e.resolve(key, create(context.withFramework(key)));
    }

    public static portal.publishers.Publisher create(Scope context) {
        ContextId contextId = context.getContext().getContextId();
        ProtectionPairManager circuitModel = ProtectionPairManager.getInstance(context);
        return new portal.publishers.LazyPublisher(new CircuitStatus(circuitModel, ChannelSet.getInstance(context), context, contextId, new RequestBuilder()));
    }

    public static portal.publishers.Publisher createAlternate(Scope context) {
        ContextId contextId = context.getContext().getContextId();
        ProtectionPairManager circuitModel = ProtectionPairManager.getInstance(context);
        // Same as create except that unprotected slots get their value from an
        // AlternateStatusFactory.
        return new portal.publishers.LazyPublisher(new CircuitStatus(circuitModel, ChannelSet.getInstance(context), context, contextId, new AlternateStatusFactory()));
    }

    public final Object evaluate(EvaluationContext probe) {
        ProtectionInfo protection;
        portal.publishers.Publisher sourceChild;
        portal.publishers.Publisher destinationChild;
        portal.publishers.Publisher publisher;
        Map _value;
        CircuitStatus context = this;
        _value = new HashMap();
        // Both models must be available before any lookup; an unavailable one yields null rather
        // than a partial map.
        boolean relatedB = probe.isAvailable(context.circuitModel);
        if (!relatedB) {
            return null;
        }
        else {
            relatedB = probe.isAvailable(context.ringModel);
            if (!relatedB) {
                return null;
            }
            else {
                protection=context.circuitModel.getProtectionInfo2(context.key);
                if (protection.isProtected2()) {
                    // Ring protection keeps the ends apart: auxWaysideKind comes from the source
                    // child and acmWaysideKind from the destination child.
                    if (protection.getProtectionLevel().isRingProtection()) {
                        sourceChild=CircuitStatus.resolveChild(context.context, probe, protection.getSourceProtection());
                        destinationChild=CircuitStatus.resolveChild(context.context, probe, protection.getDestinationProtection());
                        // If either child is still unresolved, the whole result is null.
                        if (sourceChild== null || destinationChild== null) {
                            return null;
                        }
                        else {
                            boolean flag;
                            flag=context.isFlagSet(sourceChild);
                            _value.put(CircuitKind.auxWaysideKind, IncrementOperation.toBoolean(flag));
                            flag=context.isFlagSet(destinationChild);
                            _value.put(CircuitKind.acmWaysideKind, IncrementOperation.toBoolean(flag));
                        }
                    }
                    else {
                        sourceChild=CircuitStatus.resolveChild(context.context, probe, protection.getSourceProtection());
                        destinationChild=CircuitStatus.resolveChild(context.context, probe, protection.getDestinationProtection());
                        if (sourceChild== null || destinationChild== null) {
                            return null;
                        }
                        else {
                            boolean isSource;
                            isSource=context.isFlagSet(sourceChild);
                            // Any other protection merges the ends: plainKind is true if either
                            // child reports it, e.g. source false and destination true gives true.
                            boolean status = isSource || context.isFlagSet(destinationChild);
                            _value.put(CircuitKind.plainKind, IncrementOperation.toBoolean(status));
                        }
                    }
                }
                else {
                    // Unprotected: only a slot with no secondary alarms and an all-clear state
                    // gets a plainKind entry; anything else returns an empty map, not null.
                    if (context.key.isSlot()) {
                        DeviceStatusView channelState = context.ringModel.getChannelState(context.key);
                        if (channelState.getSecondaryAlarmSet().isEmpty()) {
                            if (channelState.isAllClear()) {
                                publisher=context.resolver.createPublisher(context.context, context.key, probe);
                                if (publisher==null) {
                                    return null;
                                }
                                else _value.put(CircuitKind.plainKind, publisher.getValue());
                            }
                        }
                    }
                }
                return _value;
            }
        }
    }

    private ProtectionPairManager circuitModel;
    private ChannelSet ringModel;
    private Scope context;
    private ContextId key;
    private ContextPublisherFactory resolver;
    /**
     * Leaves every field null; evaluators built by create and createAlternate go through the
     * private constructor instead.
     */
    public CircuitStatus() {
    }


    /**
     * Rescales bounds about modelMaximum: the gap from start to maximum, counted in lengths, is
     * kept while the length becomes (scale+1) times larger. Example: start 20, length 10, maximum
     * 100, scale 1 gives q=8, then 8*20=160, start round(100-160)=-60, second argument
     * ceil(-60+20)=-40; scale -0.5 gives start 60 and floor(65)=65.
     */
    public static Interval scaleBounds(Interval bounds, int modelMaximum, float scale) {
        float q;
        q = ((float)(modelMaximum-bounds.getStart()) / bounds.length()    );
        q = (q * ((scale+1) * bounds.length()));
        int newStart = Math.round((modelMaximum - q));
        float newEnd = newStart + ((scale+1)*bounds.length());
        boolean rounded;
        rounded = scale < 0;
        // A negative scale shrinks the interval, so the end rounds down; otherwise it rounds up.
        double roundedEnd = ((rounded)?(Math.floor(newEnd)):(Math.ceil(newEnd)) );
        return new Interval(newStart, (int)roundedEnd);
    }
}
