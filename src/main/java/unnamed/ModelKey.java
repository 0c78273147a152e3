package unnamed;

/**
 * A key under which a holder keeps one of the publishers it resolves. Each key is its own
 * identity: it equals only itself.
 */
public final class ModelKey {
}
