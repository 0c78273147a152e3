package portal.publishers;

/**
 * The model of a link between two labelled components; panels that take one may be given none.
 */
public interface LinkModel {
}
