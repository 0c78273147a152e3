/*
 * Forwards integer changes to the owner ViewComponent's pan and indexed float changes to its zoom;
 * both constructors just store the owner.
 */
package unnamed;

public class ViewPanZoomNotifier {
    final ViewComponent owner;

    public void fireIntChange(int value) {
        this.owner.pan(value);
    }

    public void fireFloatChange(int index, float value) {
        this.owner.zoom(index, value);
    }

    private ViewPanZoomNotifier(ViewComponent owner, byte marker) {
        this.owner = owner;
    }

    ViewPanZoomNotifier(ViewComponent owner) {
        this(owner, (byte)0);
    }
}
