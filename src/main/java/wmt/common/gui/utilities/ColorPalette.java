package wmt.common.gui.utilities;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.plaf.metal.MetalLookAndFeel;

import unnamed.AttributeKeys;

/** Singleton class containing all the colors used throughout the system. */
public final class ColorPalette {

    /** Map storing the colors of the color palette, indexed by their keys. */
    private final HashMap colors = new HashMap();
    /** Key of the black color. */
    private static String blackKey = AttributeKeys.Black.getText(false, new String[0]);
    /** Key of the white color. */
    private static String whiteKey = AttributeKeys.White.getText(false, new String[0]);
    /** Key of the color for unavailable fields. */
    private static String unavailableKey = AttributeKeys.Unavailable.getText(false, new String[0]);
    /** Key of the secondary highlight color. */
    private static String secondaryHighlightKey = AttributeKeys.SecondaryHighlight.getText(false, new String[0]);
    /** Singleton reference to the unique instance of {@link ColorPalette}. */
    private static ColorPalette instance = null;

    /** Retrieves the color associated with the given description.
     * @return the requested color
     * @param colorKey the key for the desired color
     */
    public static Color getColor(String colorKey) {
        final Color result;
        // An unknown key fails the assertion when assertions are enabled and otherwise yields
        // null, so callers cannot rely on a non-null color.
        if (getInstance().colors.containsKey(colorKey)) {
            result = (Color)getInstance().colors.get(colorKey);
        } else {
            assert false : "Color key " + colorKey + " is not known";
            result = null;
        }
        return result;
    }

    /** Retrieves the {@link ColorPalette} singleton, instantiating it if necessary.
     * @return the singleton {@link ColorPalette} reference
     */
    private static ColorPalette getInstance() {
        // The palette is built on first use, so the Metal colors are copied from whatever theme is
        // current at that moment. A theme installed later is not reflected here.
        if (instance == null) {
            instance = new ColorPalette();
        }
        return instance;
    }

    /** Prepares the color palette.<br><br>
      * This takes the current colors of the Java Metal look and feel and adds a set of fixed colors.
      */
    private ColorPalette() {
        // Fixed colors.
        putColor(blackKey, MetalLookAndFeel.getBlack());
        putColor(whiteKey, MetalLookAndFeel.getWhite());
        // Primary colors of the current Metal theme.
        putColor("PrimaryOne", MetalLookAndFeel.getPrimaryControlDarkShadow());
        putColor("PrimaryTwo", MetalLookAndFeel.getPrimaryControlShadow());
        putColor("PrimaryThree", MetalLookAndFeel.getPrimaryControl());
        // Secondary colors of the current Metal theme.
        putColor("SecondaryOne", MetalLookAndFeel.getControlDarkShadow());
        putColor("SecondaryTwo", MetalLookAndFeel.getControlShadow());
        putColor("SecondaryThree", MetalLookAndFeel.getControl());
        putColor("SecondaryFour", MetalLookAndFeel.getControlHighlight());
        // Background and foreground colors used in particular situations.
        putColor("GrayHighlight", new Color(245, 245, 245));
        // This key and the secondary highlight key come from AttributeKeys. Lookups for these two
        // colors must pass that same text, not a hand-written key.
        putColor(unavailableKey, new Color(192, 192, 192));
        putColor(secondaryHighlightKey, new Color(245, 245, 255));
        // Foreground colors used for live data.
        putColor("LiveDataValues", new Color(0, 8, 191));
        // The state colors follow severity order from cleared (green) to critical (red).
        // Indetermined is mid grey (128, 128, 128) and information is white.
        putColor("StateCleared", new Color(0, 255, 0));
        putColor("StateWarning", new Color(0, 255, 255));
        putColor("StateMinor", new Color(255, 255, 0));
        putColor("StateMajor", new Color(255, 165, 0));
        putColor("StateCritical", new Color(255, 0, 0));
        putColor("StateIndetermined", new Color(128, 128, 128));
        putColor("StateInformation", new Color(255, 255, 255));
        putColor("Error", new Color(204, 0, 0));
        putColor("Warning", new Color(255, 102, 0));
    }

    /** Stores a color in the color palette.
     * @param colorKey the key for the desired color
     * @param color the color
     */
    private void putColor(String colorKey, Color color) {
        assert colorKey != null;
        // instanceof is false for null, so this also rejects a null color. A later put with the
        // same key replaces the earlier color.
        assert color instanceof Color;
        colors.put(colorKey, color);
    }

} // public final class ColorPalette
