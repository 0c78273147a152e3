package unnamed;

/**
 * Provides the publisher of one value for any scope, so the same value can be read for
 * several frameworks (for example both sides of a protected pair).
 */
public interface ScopedPublisherProvider extends ValueSelector {
}
