package wmt.common.gui.utilities;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

/** Abstraction of a custom {@link Cursor} in the same abstract manner as {@link ActionIcons} and {@link IconLoader}. */
public final class CustomCursor {
    /** The file name of the cursor. */
    private final String fileName;
    /** The {@link Cursor}'s hotspot. */
    private final Point hotspot;
    /** The loaded {@link Cursor}. */
    private Cursor cursor;

    /** Prepares a {@link CustomCursor} with the given file name and hotspot.
     * @param fileName the file name
     * @param hotspot the hotspot
     */
    public CustomCursor(String fileName, Point hotspot) {
        this.fileName = fileName;
        this.hotspot = hotspot;
    }

    /** Loads the {@link Cursor}, if necessary.
     * @return the {@link Cursor}
     */
    public final Cursor getCursor() {
        // The cursor is created on the first call and reused afterwards.
        if (cursor == null) {
            // The file name also serves as the cursor's descriptive name passed to
            // createCustomCursor.
            cursor = Toolkit.getDefaultToolkit().createCustomCursor(new IconLoader(this.fileName).getIcon().getImage(), hotspot, this.fileName);
        }
        return cursor;
    }

} // public final class CustomCursor
