package unnamed;

/**
 * An item of a chart channel that a {@link ComponentFactory9} turns into a view.
 */
public interface ComponentSpec {
}
