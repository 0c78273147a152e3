package portal.publishers;

/**
 * The key of one field of a record publisher: a device definition, or a {@link LocalKey} for a
 * field the client computes itself.
 */
public interface PublisherKey extends Attribute {
}
