package unnamed;

import java.awt.Rectangle;

public final class RectKey
{
    public final Rectangle bounds;
    public final int index;
    
    public RectKey(final int index, final Rectangle bounds) {
        super();
        this.bounds = bounds;
        this.index = index;
    }
    
    /**
     * Compares both the bounds and the index; hashCode matches this, so hash-based lookups
     * treat equal keys as the same.
     */
    public final boolean equals(final Object o) {
        return o instanceof RectKey && this.bounds.equals(((RectKey)o).bounds) && this.index == ((RectKey)o).index;
    }
    
    public final int hashCode() {
        return 31 * this.bounds.hashCode() + this.index;
    }
}
