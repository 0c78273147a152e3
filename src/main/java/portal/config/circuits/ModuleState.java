package portal.config.circuits;

/**
 * The use of the module part a connectable stands for: assigned when the connectable names a
 * part of its context (any sub-connectable but plain), reserved when it is the default
 * connectable that stands for no module at all.
 */
final class ModuleState
{
    private final CircuitConnectable connectable;

    ModuleState(CircuitConnectable connectable)
    {
        this.connectable = connectable;
    }

    boolean isAssigned()
    {
        return connectable.getSubConnectable().isAssigned();
    }

    boolean isReserved()
    {
        return connectable == CircuitConnectable.DEFAULT;
    }
}
