package unnamed;

/**
 * The state of a view saved for one context, put back when that context is shown again.
 */
public interface SavedState {

    /** Puts the saved state back into its owner. */
    void restore(PublisherHolder owner);
}
