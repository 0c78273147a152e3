package unnamed;

/**
 * Where a window keeps its bounds between runs: the bounds and extended state read back when the
 * window is shown, and stored again when it moves or changes size.
 */
public interface ViewDescriptor {

    /** @return the stored extended state (index) and normal bounds. */
    RectKey loadBounds();

    /** Stores the extended state (index) and normal bounds. */
    void saveBounds(RectKey bounds);
}
