package unnamed;

import syviza.definition.ObjectDef;
import wmt.common.framework.ContextId;

/**
 * Describes a command attribute together with the attribute that reports the command's state, in
 * one context, and the enumeration of the values the command takes. The context may instead be
 * given later (see {@link #withContext}), with the registry that serves the attributes.
 */
public final class ControlDescriptor {

    private final ContextId context;
    private final ProtocolFactory registry;
    private final ObjectDef command;
    private final ObjectDef status;
    private final EnumRegistry values;

    public ControlDescriptor(ContextId context, ObjectDef command, ObjectDef status, EnumRegistry values) {
        this(context, null, command, status, values);
    }

    /** The attributes in the node's context. */
    public ControlDescriptor(FrameworkNode node, ObjectDef command, ObjectDef status, EnumRegistry values) {
        this(node.getType(), null, command, status, values);
    }

    /** A descriptor whose context is given later; the registry serves its attributes. */
    public ControlDescriptor(ProtocolFactory registry, ObjectDef command, ObjectDef status, EnumRegistry values) {
        this(null, registry, command, status, values);
    }

    private ControlDescriptor(ContextId context, ProtocolFactory registry, ObjectDef command, ObjectDef status,
            EnumRegistry values) {
        this.context = context;
        this.registry = registry;
        this.command = command;
        this.status = status;
        this.values = values;
    }

    /** The same attributes in the given context. */
    public ControlDescriptor withContext(ContextId context) {
        return new ControlDescriptor(context, registry, command, status, values);
    }

    /** The registry given with the descriptor, or null. */
    public ProtocolFactory getRegistry() {
        return registry;
    }

    /** The command attribute. */
    public RequestKey getFirstLink() {
        return RequestKey.ofContextPriority(context, command, 5000);
    }

    /** The attribute reporting the command's state. */
    public RequestKey getSecondLink() {
        return RequestKey.ofContextPriority(context, status, 5000);
    }

    /** The values the command takes. */
    public EnumRegistry getRouteData() {
        return values;
    }
}
