package unnamed;

import portal.publishers.Evaluator;
import portal.publishers.ExpressionFunction;
import portal.publishers.LazyPublisher;
import portal.publishers.LiveOperand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

/**
 * The publishers that describe the component of one scope's context: its descriptor (found
 * among the device's components), its expected and detected module types, its status
 * condition, its id, its port status and the component selection. Each getter
 * builds a new publisher.
 */
public final class ContextComponentPublishers
{
    private final Scope scope;
    private final ChannelSet channels;
    private final Publisher components;
    private final Publisher descriptor;

    public ContextComponentPublishers(Scope scope)
    {
        this.scope = scope;
        this.channels = ChannelSet.getInstance(scope);
        final ChannelSet source = channels;
        // The device's components, once its channel set is known.
        components = new LazyPublisher(new Evaluator() {
            public Object evaluate(LiveOperand context) {
                return context.contains(source) ? source.buildPrimaryItems() : null;
            }
        });
        descriptor = new OperationExpression(new ContextFinder(this, scope, components), components);
    }

    /** The {@link ComponentDescriptor} of the scope's context. */
    public final Publisher getState()
    {
        return descriptor;
    }

    /** The module type the context should hold. */
    public final Publisher getPublisher()
    {
        return getExpectedPublisher();
    }

    /** The module type the context should hold. */
    public final Publisher getExpectedPublisher()
    {
        return new OperationExpression(new ExpectedComponentTypeEvaluator(this, descriptor), descriptor);
    }

    /** The module type detected in the context. */
    public final Publisher getFoundPublisher()
    {
        return new OperationExpression(new ComponentTypeSupplier(this, descriptor), descriptor);
    }

    /**
     * The {@link StatusCondition} of the component: {@link StatusCondition#FORCED} while the
     * component is shown ghosted (configured without being there), else a condition not shown.
     */
    public final Publisher getConditionPublisher()
    {
        final Publisher source = descriptor;
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return ((ComponentDescriptor) source.getValue()).isGhosted() ? StatusCondition.FORCED : NO_CONDITION;
            }
        }, descriptor);
    }

    /** The condition of a component that is simply there (not shown). */
    private static final StatusCondition NO_CONDITION = new StatusCondition("", false);

    /** The component's id, shown under its name. */
    public final Publisher getHint()
    {
        return build();
    }

    /** The component's id. */
    public final Publisher build()
    {
        return new OperationExpression(new IdSupplier(this, descriptor), descriptor);
    }

    /** The status of the context's port (its alarm state). */
    public final Publisher getAlarmState()
    {
        ContextId context = scope.getContext().getType();
        return new OperationExpression(new LookupSupplier(this, channels, context), components);
    }

    /** The component selected in the device view. */
    public final Publisher getSelectionState()
    {
        return channels.getSelectionPublisher();
    }

    /** The expected module type (the state column of the report rows). */
    public final Publisher createStatePublisher()
    {
        return getExpectedPublisher();
    }

    /** The detected module type (the value column of the report rows). */
    public final Publisher createValuePublisher()
    {
        return getFoundPublisher();
    }
}
