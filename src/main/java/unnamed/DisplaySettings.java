/*
 * Holds immutable display options: a sorted flag, a visible flag and an optional label. Each
 * with-method copies all three fields through the private copy constructor, changes one field on
 * the copy and returns it. The receiver is left unchanged, so instances can be shared.
 */
package unnamed;

public class DisplaySettings {
    private boolean sorted;
    private boolean visible;
    private String label;
    
    /**
     * The defaults are unsorted, visible and no label.
     */
    public DisplaySettings() {
        sorted = false;
        visible = true;
        label = null;
    }

    private DisplaySettings(DisplaySettings other) {
        this.sorted = other.sorted;
        this.visible = other.visible;
        this.label = other.label;
    }
    
    public final boolean isSorted() {
        return sorted;
    }
    
    public final boolean isVisible() {
        return visible;
    }
    
    public final DisplaySettings withSorted(boolean sorted) {
        DisplaySettings result = new DisplaySettings(this);
        // The copy is marked sorted as the argument says.
        result.sorted = sorted;
        return result;
    }
    
    public final DisplaySettings withHidden(boolean hidden) {
        DisplaySettings result = new DisplaySettings(this);
        // The copy is made hidden as the argument says.
        result.visible = !hidden;
        return result;
    }
    
    public final DisplaySettings withLabel(String label) {
        DisplaySettings result = new DisplaySettings(this);
        result.label = label;
        return result;
    }

    public final String getLabel() {
        return label;
    }
}
