/*
 * Presents three publishers as one property. Reads and writes are routed to them: the value to
 * first, the maximum and the minimum setter to second, and the minimum getter and the enabled flag
 * to fallback. combined evaluates first and second through EffectiveValueEvaluator. listenerSet, a
 * FlagPublisher over first and second, carries the listeners, the modified state and the
 * diagnostics. The two-argument public constructor uses one ResettableOperator as both second and
 * fallback, while create builds them from separate scopes.
 */
package unnamed;

import portal.publishers.AllowedValues;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.ResettableOperator;
import portal.publishers.ValidatedPublisher;
import syviza.definition.ObjectDef;

public final class CombinedValue
    implements DescribedTreeNode, PropertyValue
{
    final Publisher first;
    final Publisher second;
    private final Publisher fallback;
    final FlagPublisher listenerSet;
    private final Publisher combined;
    private final boolean writable;

    public CombinedValue(ControlDescriptor definition, ProtocolFactory protocolFactory)
    {
        // The first link is checked against the route data's allowed values; the second link's
        // publisher is cast to ResettableOperator, so any other type throws ClassCastException
        // here.
        this(new ValidatedPublisher(protocolFactory.publisherFor(definition.getFirstLink()), new AllowedValues(definition.getRouteData())), (ResettableOperator)protocolFactory.publisherFor(definition.getSecondLink()));
    }

    /** The descriptor's attributes in the node's context, served by the descriptor's registry. */
    public CombinedValue(ControlDescriptor definition, FrameworkNode node)
    {
        this(definition.withContext(node.getType()), definition.getRegistry());
    }

    public CombinedValue(Publisher base, ResettableOperator differ)
    {
        // differ fills both second and fallback, so a value written by setMinimum is what
        // getMinimum reads back through getResult.
        this(base, differ, differ, true);
    }

    private CombinedValue(Publisher a, Publisher b, Publisher c, boolean flag)
    {
        first = a;
        second = b;
        fallback = c;
        writable = true;
        // first and second are assigned before this point because the evaluator and the flag
        // publisher receive them, and this, here.
        combined = new OperationExpression(first, second, new EffectiveValueEvaluator(this));
        listenerSet = new FlagPublisher(new Publisher[] {
            first, second
        }, new CombinedValueNotifier(this));
    }

    public final void addListener(Notifiable listener)
    {
        listenerSet.addListener(listener);
    }

    public final void removeListener(Notifiable listener)
    {
        listenerSet.removeListener(listener);
    }

    public final boolean isModified()
    {
        return listenerSet.isModified();
    }

    /**
     * True only when all three publishers are valid.
     */
    public final boolean isAllValid()
    {
        if(first.isValid() && second.isValid() && fallback.isValid())
            return true;
        else
            return false;
    }

    public final boolean hasAnyFlag()
    {
        if(first.isFlagged() || second.isFlagged() || fallback.isFlagged())
            return true;
        else
            return false;
    }

    public final Diagnostics getValueSet()
    {
        return listenerSet.getDiagnostics();
    }

    public final Publisher getCombined()
    {
        return combined;
    }

    public final Object getValue()
    {
        return first.getValue();
    }

    public final Decimal getMinimum()
    {
        // A ResettableOperator fallback is read through getResult rather than getValue.
        if(fallback instanceof ResettableOperator)
            return (Decimal)((ResettableOperator)fallback).getResult();
        else
            return (Decimal)fallback.getValue();
    }

    public final Decimal getMaximum()
    {
        return (Decimal)second.getValue();
    }

    public final void setValue(Object obj)
    {
        if(writable || !ExpressionNode.titleText.equals(obj))
            first.setValue(obj);
    }

    public final void setMinimum(Decimal value)
    {
        second.setValue(value);
        if(second instanceof ResettableOperator)
            ((ResettableOperator)second).reset();
    }

    /**
     * first is the max parameter at index, validated against validValues; second reads min from
     * the scope's immediate table and fallback reads it from the original scope's table.
     */
    public static PropertyValue create(Scope scope, int index, ObjectDef min, ObjectDef max, EnumRegistry validValues)
    {
        Publisher base = createSource(scope, index, min);
        Publisher differ = createSource(scope.getOriginal(), index, min);
        portal.publishers.IndexedValue source = new portal.publishers.IndexedValue(scope.getParameters(new ObjectDef[] {
            max
        }), index, max);
        ValidatedPublisher validated = new ValidatedPublisher(source, new AllowedValues(validValues));
        return new CombinedValue(validated, base, differ, true);
    }

    private static Publisher createSource(Scope scope, int offset, ObjectDef def)
    {
        return new portal.publishers.IndexedValue(scope.getImmediateTable(new ObjectDef[] {
            def
        }), offset, def);
    }

    public final String getDescription()
    {
        return null;
    }

    public final Object[] getChildren()
    {
        // Children in fixed order: first, second, fallback, combined.
        return (new Object[] {
            first, second, fallback, combined
        });
    }

    public static Publisher bindTo(PropertyValue target, Object fallback)
    {
        // Builds an expression over a FallbackPropertyValue of the target and the target itself.
        return new OperationExpression(new FallbackPropertyValue(target, fallback), target);
    }

    public final boolean isEnabled()
    {
        // Follows only fallback's flag, not first's or second's.
        return fallback.isFlagged();
    }
}
