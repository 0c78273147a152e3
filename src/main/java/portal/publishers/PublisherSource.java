package portal.publishers;

/**
 * An operand whose value can be read. Computations that depend on several sources read them
 * through this type.
 */
public interface PublisherSource extends Operand {

    /**
     * Returns the current value.
     *
     * @return The current value, or <code>null</code> while it is not known.
     */
    Object getValue();

} //interface PublisherSource
