package unnamed;

import syviza.definition.ObjectDef;
import wmt.common.framework.ContextId;

/**
 * Describes a command attribute together with the attribute that reports the command's state, in
 * one context, and the enumeration of the values the command takes.
 */
public final class ControlDescriptor {

    private final RequestKey command;
    private final RequestKey status;
    private final EnumRegistry values;

    public ControlDescriptor(ContextId context, ObjectDef command, ObjectDef status, EnumRegistry values) {
        this.command = RequestKey.ofContextPriority(context, command, 5000);
        this.status = RequestKey.ofContextPriority(context, status, 5000);
        this.values = values;
    }

    /** The command attribute. */
    public RequestKey getFirstLink() {
        return command;
    }

    /** The attribute reporting the command's state. */
    public RequestKey getSecondLink() {
        return status;
    }

    /** The values the command takes. */
    public EnumRegistry getRouteData() {
        return values;
    }
}
