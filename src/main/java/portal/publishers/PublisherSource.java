package portal.publishers;

/**
 * An operand whose value can be read. Computations that depend on several sources read them
 * through this type.
 * <p>
 * Implementors write the value getter as getValue, or under one of the other names in
 * {@link #GET}; {@link #getValue} reaches the method they wrote.
 */
public interface PublisherSource extends Operand {

    /** The names implementors give the value getter. */
    Operand.Names GET = new Operand.Names(new String[] {"getValue", "get", "value", "getCurrent", "getModel", "currentValue"});

    /**
     * Returns the current value.
     *
     * @return The current value, or <code>null</code> while it is not known.
     */
    default Object getValue() {
        return GET.invoke(this);
    }

} //interface PublisherSource
