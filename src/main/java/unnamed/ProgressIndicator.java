/*
 * Callback contract for a change and for a new width and height.
 */
package unnamed;

public interface ProgressIndicator {
    void onChanged();
    void onSizeChanged(int width, int height);
}
