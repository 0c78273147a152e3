/*
 * Joins connector-session, connector-status and application parameter sets into one table, held
 * per default scope, and exposes each channel's state from it. A FlagPublisher watches that table
 * together with a RateSelectionModel. Its ready and valid flags are what listeners subscribe to.
 * The channel count from the RateSelectionModel decides which ContextIds are active: indices 1 to
 * count. Each active id is looked up as row (index - 1) of the joined table. The list builders
 * turn those per-channel views into component descriptors headed by a terminal root. Static
 * factories wrap the scope's stored instance in filtered selection publishers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.PortSide;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

/**
 * A collection of the available devices.
 */
public final class ChannelSet implements ChannelProvider
{
    /** The list of required application object types. */
    private static final ObjectDef[] requiredTypes =
        {ObjectDefs.appState, ObjectDefs.appConfig, ObjectDefs.appRates, ObjectDefs.appChannels};

    /**
     * Attribute carrying the appState value of a row, as mapped in the constructor.
     */
    public static final portal.publishers.Attribute enabledProperty =
        new portal.publishers.NamedAttribute(AttributeKeys.enabledLabel.getText(false), false);
    /**
     * Attribute carrying the connectorSession value of a row.
     */
    public static final portal.publishers.Attribute statusProperty =
        new portal.publishers.NamedAttribute(AttributeKeys.statusLabel.getText(false), false);

    /** The master publisher that provides all data. */
    private final portal.publishers.MappingPublisher publisher;

    /** Mediator providing the number of channels. */
    private final RateSelectionModel mediator;

    /** Enabled/disabled connection flags FlagPublisher */
    final portal.publishers.FlagPublisher flags;

    // local reference:
    private final Scope context;

    // Cached value.
    private final portal.publishers.SelectionPublisher stateProperty;

    /**
     * Factory handed to getOrStore when the instance is stored in the default scope.
     */
    private static final NamedItemFactory factory = new NamedItemFactory();

    /**
     * A new ChannelSet, with all its parameter sets, is constructed on every call before
     * getOrStore returns the stored or the new instance.
     */
    public static ChannelSet getInstance(final Scope scope)
    {
        return (ChannelSet)scope.getDefaultScope().getOrStore(new ChannelSet(scope), factory);
    }

    /**
     * Everything is read from the default scope, so instances obtained through scopes with the
     * same default scope see the same data.
     */
    private ChannelSet(final Scope scope)
    {
        this.context = scope.getDefaultScope();

        final portal.publishers.ParameterSet appProperties =
            context.getFlaggedParameters(5000, true, false, requiredTypes);

        final portal.publishers.ParameterSet connectorSessions =
            context.getParameters(new ObjectDef[] {ObjectDefs.connectorSession});
        final portal.publishers.ParameterSet connectorStatus =
            context.getParameters(new ObjectDef[] {ObjectDefs.connectorStatus});
        // Join order is sessions with status, then with the application properties; findPublisher
        // relies on row i of this table matching ContextId.forIndex(i + 1).
        publisher =
            new portal.publishers.MappingPublisher(
                new portal.publishers.TableAdapter(new portal.publishers.JoinedTable(
                    new portal.publishers.JoinedTable(connectorSessions, connectorStatus), appProperties)));

        // Forward connection status and ready flags:
        publisher.addMapping(statusProperty, ObjectDefs.connectorSession, new ValuePassThrough());
        // Both attributes pass the source value through unchanged.
        publisher.addMapping(enabledProperty, ObjectDefs.appState, new ValuePassThrough());

        // Setup buffering and bind flags:
        mediator = new RateSelectionModel(context);
        // Flags are recomputed from both the joined table and the rate model; ChannelFlagsUpdater
        // receives this set.
        flags = new portal.publishers.FlagPublisher(
            new portal.publishers.PublisherSource[] {publisher, mediator},
            new ChannelFlagsUpdater(this));

        // Setup the selector property.
        final portal.publishers.ChannelSelector reference = new portal.publishers.ChannelSelector(this);
        // Selection publisher over this set, narrowed by ChannelSetProvider and returned by
        // getSelectionPublisher.
        stateProperty = new portal.publishers.FilteredSelection(reference, new ChannelSetProvider(this));
    }

    // Build lists for both views upon request.
    public final List buildPrimaryItems()
    {
        // The list starts with the terminal root, then each active type's snapshot, then one child
        // descriptor for the type's getOdu() when its expected component type has a linked
        // component. The child shares the parent's status tree and ghosted flag. With two active
        // types, one of them linked, the list holds 4 entries.
        final List list = new ArrayList();
        list.add(new ComponentDescriptor(ContextId.TERMINAL,
            ModuleType.ROOT, ModuleType.ROOT, new ViewRendererMap(StatusKind.DEFAULT), false));
        for (final ContextId type : (List<ContextId>)this.getActiveTypes())
        {
            final ComponentDescriptor descriptor = this.getChannelState(type).toSnapshot();
            list.add(descriptor);
            if (descriptor.getExpectedComponentType().hasLinkedComponent())
            {
                list.add(new ComponentDescriptor(type.getOdu(),
                    ModuleType.CHILD, ModuleType.CHILD, descriptor.getStatusTree(), descriptor.isGhosted()));
            }
        }
        return list;
    }

    // Build lists for both views upon request.
    public final List buildSecondaryItems()
    {
        // Like buildPrimaryItems, except that a type whose component has both sides gets two
        // children, one FIRST and one SECOND variant. That check comes first, so it wins over the
        // linked-component case, which still adds a single child.
        final List list = new ArrayList();
        list.add(new ComponentDescriptor(ContextId.TERMINAL,
            ModuleType.ROOT, ModuleType.ROOT, new ViewRendererMap(StatusKind.DEFAULT), false));
        for (final ContextId type : (List<ContextId>)this.getActiveTypes())
        {
            final ComponentDescriptor descriptor = this.getChannelState(type).toSnapshot();
            list.add(descriptor);
            if (descriptor.getExpectedComponentType().hasBothSides())
            {
                list.add(new ComponentDescriptor(type.getOdu().withVariant(PortSide.FIRST),
                    ModuleType.CHILD, ModuleType.CHILD, descriptor.getStatusTree(), descriptor.isGhosted()));
                list.add(new ComponentDescriptor(type.getOdu().withVariant(PortSide.SECOND),
                    ModuleType.CHILD, ModuleType.CHILD, descriptor.getStatusTree(), descriptor.isGhosted()));
            }
            else if (descriptor.getExpectedComponentType().hasLinkedComponent())
            {
                list.add(new ComponentDescriptor(type.getOdu(),
                    ModuleType.CHILD, ModuleType.CHILD, descriptor.getStatusTree(), descriptor.isGhosted()));
            }
        }
        return list;
    }

    /**
     * Implements {@link ChannelProvider}
     *
     * @param task    the task to associate with the ready property.
     */
    public final void subscribe(final Notifiable task)
    {
        // Listeners are registered on the flags publisher, so they hear changes in either the
        // joined table or the rate model.
        flags.addListener(task);
    }

    /**
     * Implements {@link ChannelProvider}
     *
     * @param task    the task to associate with the ready property.
     */
    public final void unsubscribe(final Notifiable task)
    {
        flags.removeListener(task);
    }

    /**
     * Readiness comes from the flags, not from the joined table directly.
     */
    public final boolean isReady()
    {
        return flags.isReady();
    }

    /** Implements {@link ChannelProvider}. */
    public final boolean isValid()
    {
        return flags.isValid();
    }

    /** Implements {@link ChannelProvider}. */
    public final boolean isConnected()
    {
        // Unlike isReady and isValid, this asks the joined table rather than the flags.
        return publisher.isConnected();
    }

    /** Implements {@link ChannelProvider}. */
    public final portal.publishers.Snapshot getSnapshot()
    {
        // Snapshot taken of the flags publisher.
        return new portal.publishers.Snapshot(flags);
    }

    /**
     * Implements {@link ChannelProvider}.
     */
    public final List getActiveTypes()
    {
        // The assertion is checked only when assertions are enabled. With a channel count of 3 the
        // loop asks forIndex(1), forIndex(2) and forIndex(3), and any null result is skipped.
        assert isValid();
        final List list = new ArrayList();
        for (int i = 0; i < mediator.getChannelCount(); i++)
        {
            final ContextId type = ContextId.forIndex(1 + i);
            if (type != null)
                {list.add(type);}
        }
        return list;
    }

    /**
     * Implements {@link ChannelProvider}.
     */
    public final List getTypesWithDetails()
    {
        // A type is kept only if it is direct, its state view is available, and its module type is
        // not EXCLUDED.
        assert isValid();
        final List list = new ArrayList();
        for (int i = 0; i < mediator.getChannelCount(); i++)
        {
            final ContextId type = ContextId.forIndex(1 + i);
            if (type != null && type.isDirect())
            {
                final DeviceStatusView status = getChannelState(type);
                if (status.isAvailable())
                {
                    if (status.getModuleType() != ModuleType.EXCLUDED)
                    {
                        list.add(type);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Find the underlying publisher for this application.
     *
     * @param type  the type of the desired device.
     *
     * @return  the device.
     */
    private portal.publishers.Cell findPublisher(final ContextId type)
    {
        // A mirror is first replaced by the type it mirrors, and a derived type by the type at its
        // base index. The rows are then scanned in order. For example, a derived type with base
        // index 2 resolves to row 1. The result is null when no row matches.
        ContextId clType = type;

        // Handle mirrors and normalize derived types
        if (clType.isMirror())
            {clType = clType.getMirrored();}
        if (clType.isDerived())
            {clType = ContextId.forIndex(clType.getBaseIndex());}

        for (int i = 0; i < publisher.getCount(); i++)
        {
            if (clType.equals(ContextId.forIndex(1 + i)))
            {
                return new portal.publishers.IndexedReference(publisher, i);
            }
        }

        if (clType.isComposite())
            {return null;}
        return null;
    }

    public static boolean isSupportedType(final ContextId type)
    {
        // True for direct or derived types, false for any other.
        if (!type.isDirect() && !type.isDerived())
            {return false;}
        return true;
    }

    public final DeviceStatusView getChannelState(final ContextId type)
    {
        // A new view is built on every call; the cell passed in is null when findPublisher found
        // no row.
        return new DeviceStatusView(findPublisher(type), type, context);
    }

    /** Same as {@link #getChannelState}. */
    public final DeviceStatusView forSlot(final ContextId type)
    {
        return getChannelState(type);
    }

    /** The device's components, as {@link #buildPrimaryItems} lists them. */
    public final Object getValue()
    {
        return buildPrimaryItems();
    }

    /** The device's components, recomputed whenever the set changes. */
    public final portal.publishers.Operation getPrimary()
    {
        final ChannelSet source = this;
        // The expression takes this set as its operand and calls buildPrimaryItems again on each
        // evaluation.
        return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
            public Object evaluate(portal.publishers.Publisher[] operands) {
                return source.buildPrimaryItems();
            }
        }, this);
    }

    public final portal.publishers.SelectionPublisher getSelectionPublisher()
    {
        return stateProperty;
    }

    /**
     * Filters by a TypeMatcher for the given module type.
     */
    public static portal.publishers.SelectionPublisher createPublisher(final Scope scope,
        final ModuleType type)
    {
        return createFilteredPublisher(scope, new TypeMatcher(type));
    }

    public static portal.publishers.SelectionPublisher createFilteredPublisher(final Scope scope,
        final Applicability filter)
    {
        // Shares the scope's stored instance; ContextAppliesPredicate applies the caller's filter
        // to it.
        final ChannelSet store = getInstance(scope);
        final ContextAppliesPredicate predicate =
            new ContextAppliesPredicate(scope, store, filter);

        return new portal.publishers.FilteredSelection(predicate, store);
    }

    /**
     * Create the secondary selector property.
     *
     * @param scope    the context for this component.
     *
     * @return  the selection publisher.
     */
    public static portal.publishers.SelectionPublisher createSecondaryPublisher(final Scope scope)
    {
        final ChannelSet store = getInstance(scope);
        final ContextValueSupplier mapper =
            new ContextValueSupplier(scope, store);

        return new portal.publishers.FilteredSelection(mapper, store);
    }

    /**
     * Create the default selector property.
     *
     * @param scope   the context for this component.
     *
     * @return  the selection publisher.
     */
    public static portal.publishers.SelectionPublisher createDefaultPublisher(final Scope scope)
    {
        // Same as createFilteredPublisher, using a ReadyFilter.
        return createFilteredPublisher(scope, new ReadyFilter());
    }
}
