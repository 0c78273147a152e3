package unnamed;

/**
 * A view listing bundle interfaces; it holds the field bars of its bundles.
 */
public interface BundlesView {
}
