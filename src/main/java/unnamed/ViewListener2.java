package unnamed;

/**
 * Notified of view changes and new sizes.
 */
public interface ViewListener2 {
    void onChanged();
    void onSizeChanged(int width, int height);
}
