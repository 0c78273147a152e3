/*
 * Shows each TimeZone entry in a list as its ID, and passes any other value to the default
 * renderer unchanged.
 */
package unnamed;

import java.awt.Component;
import java.util.TimeZone;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A ListCellRenderer that shows time zones by their ID, for use in {@link
 * TimeZoneChooser}.
 */
final class TimeZoneListRenderer extends DefaultListCellRenderer
{
    public Component getListCellRendererComponent( JList list, Object obj,
                                                   int index,
                                                   boolean isSelected,
                                                   boolean cellHasFocus )
    {
        if ( obj instanceof TimeZone )
        {
            // A zone with ID Europe/Paris is shown as Europe/Paris rather than as the TimeZone's
            // toString text.
            obj = ( (TimeZone) obj ).getID();
        }
        return super.getListCellRendererComponent( list, obj, index, isSelected, cellHasFocus );
    }

    private TimeZoneListRenderer( TimeZoneChooser chooser, byte b )
    {
    }

    TimeZoneListRenderer( TimeZoneChooser chooser )
    {
        this( chooser, (byte) 0 );
    }
}
