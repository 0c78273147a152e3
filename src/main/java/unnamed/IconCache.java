/*
 * Builds and caches icons for sets of physical locations. Null entries are dropped, and an empty
 * or null input returns null. Otherwise a CircuitIcon is painted once onto an ARGB image and
 * stored as a DescribedImageIcon with the CircuitIcon label.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Icon;

import wmt.common.framework.PhysicalLocation;

public final class IconCache {
    /**
     * This static map is keyed by the set of locations and has no removal, so entries last for the
     * class's lifetime.
     */
    private static Map cache = new HashMap();

    public static Icon buildIcon(final PhysicalLocation[] locationArray) {
        HashSet set = new HashSet();
        if (locationArray != null)
            for (int n = 0; n < locationArray.length; ++n)
                if (locationArray[n] != null) set.add(locationArray[n]);

        if (set.size() == 0) return null;

        // Inputs with the same distinct locations, in any order, reuse one entry.
        Object icon = cache.get(set);
        if (icon == null) {
            final CircuitIcon circuitIcon = new CircuitIcon(set);
            BufferedImage image;
            // Unpainted areas stay transparent.
            Graphics graphics = (image = new BufferedImage(circuitIcon.getIconWidth(), circuitIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB)).getGraphics();
            circuitIcon.paintIcon(null, graphics, 0, 0);
            graphics.dispose();
            icon = new DescribedImageIcon(image, circuitIcon.label);
            cache.put(set, icon);
        }

        return (Icon) icon;
    }
}
