package unnamed;

import java.math.BigDecimal;

import portal.publishers.Constant;
import portal.publishers.DefaultingPublisher;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.SwitchPublisher;
import syviza.definition.ObjectDef;
import syviza.definition.ProtocolDefinitions;

/**
 * The link level of a radio, the primary or the secondary one, optionally read only while a
 * gate holds (see {@link #against}).
 */
public final class ServicePublishers
{
    // The radio frequency unit's limits of each side (guess: the objects file has none, so they are
    // read under these names): the low and high frequency limits, and the highest level.
    private static final ObjectDef PRIMARY_LOW_FREQ = ObjectDefinitions.getInstance().lookup("PRIMARY_LOW_FREQ");
    private static final ObjectDef PRIMARY_HIGH_FREQ = ObjectDefinitions.getInstance().lookup("PRIMARY_HIGH_FREQ");
    private static final ObjectDef PRIMARY_MAX_LEVEL = ObjectDefinitions.getInstance().lookup("PRIMARY_MAX_LEVEL");
    private static final ObjectDef SECONDARY_LOW_FREQ = ObjectDefinitions.getInstance().lookup("SECONDARY_LOW_FREQ");
    private static final ObjectDef SECONDARY_HIGH_FREQ = ObjectDefinitions.getInstance().lookup("SECONDARY_HIGH_FREQ");
    private static final ObjectDef SECONDARY_MAX_LEVEL = ObjectDefinitions.getInstance().lookup("SECONDARY_MAX_LEVEL");

    private final Scope scope;
    /** True for the primary (transmit) side, false for the secondary (receive) side. */
    private final boolean primary;
    private final Publisher level;
    /** While this is true the level is given, else nothing; null gives the level always. */
    private final Publisher gate;

    private ServicePublishers(Scope scope, boolean primary, Publisher level, Publisher gate)
    {
        this.scope = scope;
        this.primary = primary;
        this.level = level;
        this.gate = gate;
    }

    /** The primary link level of the scope. */
    public static ServicePublishers create(Scope scope)
    {
        return new ServicePublishers(scope, true, scope.getCachedPublisher(ProtocolDefinitions.primaryLevel), null);
    }

    /** The secondary link level of the scope. */
    public static ServicePublishers createAlternate(Scope scope)
    {
        return new ServicePublishers(scope, false, scope.getCachedPublisher(ProtocolDefinitions.secondaryLevel), null);
    }

    /** Whether the link levels apply: the radio of the scope is installed. */
    public static Publisher createCounted(Scope scope)
    {
        return RadioRecordPublisherFactory.createCdfPublisher(scope);
    }

    /** The same level, given only while the gate holds. */
    public final ServicePublishers against(Publisher gate)
    {
        return new ServicePublishers(this.scope, this.primary, this.level, gate);
    }

    public final Publisher toPublisher()
    {
        return gated(this.level);
    }

    private Publisher gated(Publisher publisher)
    {
        return this.gate == null ? publisher : new SwitchPublisher(this.gate, publisher, Constant.NULL);
    }

    /** The step of a one-decimal field (a level) while the publisher gives none: 0.1. */
    public static Publisher wrapFirst(Publisher step)
    {
        return new DefaultingPublisher(step, new Decimal(new BigDecimal("0.1")));
    }

    /** The step of a three-decimal field (a frequency) while the publisher gives none: 0.001. */
    public static Publisher wrapSecond(Publisher step)
    {
        return new DefaultingPublisher(step, new Decimal(new BigDecimal("0.001")));
    }

    /** The low frequency limit of the side. */
    public final Publisher getLabelPublisher()
    {
        return gated(this.scope.getPublisher(this.primary ? PRIMARY_LOW_FREQ : SECONDARY_LOW_FREQ));
    }

    /** The high frequency limit of the side. */
    public final Publisher getStatusPublisher()
    {
        return gated(this.scope.getPublisher(this.primary ? PRIMARY_HIGH_FREQ : SECONDARY_HIGH_FREQ));
    }

    /** The low limit's value (the same as {@link #getLabelPublisher}). */
    public final Publisher getSecondaryPublisher()
    {
        return getLabelPublisher();
    }

    /** The high limit's value (the same as {@link #getStatusPublisher}). */
    public final Publisher getRightPublisher()
    {
        return getStatusPublisher();
    }

    /** The low limit's maximum: the high limit. */
    public final Publisher getLeftPublisher()
    {
        return getStatusPublisher();
    }

    /** The high limit's minimum: the low limit. */
    public final Publisher getGatedPublisher()
    {
        return getLabelPublisher();
    }

    /** The low edge of the side's range in the selected band of the frequency plan. */
    public final Publisher getSourcePublisher()
    {
        return bandEdge(false);
    }

    /** The high edge of the side's range in the selected band of the frequency plan. */
    public final Publisher getMergedPublisher()
    {
        return bandEdge(true);
    }

    /** The highest level of the side. */
    public final Publisher getValuePublisher()
    {
        return gated(this.scope.getPublisher(this.primary ? PRIMARY_MAX_LEVEL : SECONDARY_MAX_LEVEL));
    }

    /** The level of the side (the same as {@link #toPublisher}). */
    public final Publisher getPrimaryPublisher()
    {
        return toPublisher();
    }

    private Publisher bandEdge(final boolean high)
    {
        // The transmit range for the primary side, the paired receive range for the secondary.
        final Publisher range = DecimalConstants.access$1100(this.scope, this.primary);
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands)
            {
                BigDecimalRange edges = (BigDecimalRange) range.getValue();
                return edges == null ? null : new Decimal(high ? edges.getMax() : edges.getMin());
            }
        }, range);
    }
}
