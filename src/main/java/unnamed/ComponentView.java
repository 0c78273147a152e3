package unnamed;

/**
 * A view of a model, shown by a model panel.
 */
public interface ComponentView {
}
