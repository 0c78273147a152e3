package unnamed;

/**
 * Hears that the selected context changed.
 */
public interface ContextChangeListener {
    void onContextChanged();
}
