/*
 * List cell renderer that can pass each value through a java.text.Format before the default
 * renderer draws it. Without a format, values are shown as the default renderer shows them.
 */
package unnamed;

import java.awt.Component;
import java.text.Format;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
* A list cell renderer that formats its values in the list.
*/

public final class FormattedListCellRenderer extends DefaultListCellRenderer
{
    /**
     * Null until setFormat is called; the no-argument constructor leaves it null, so values are
     * rendered unformatted.
     */
    private Format format;
    
    public FormattedListCellRenderer()
    {
        this.format = null;
    }
    
    public FormattedListCellRenderer(Format format)
    {
        this.format = null;
        setFormat(format);
    }
    
    public final void setFormat(Format format)
    {
        Preconditions.requireNonNull(format);
        this.format = format;
    }
    
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus)
    {
        // Any exception from format, such as IllegalArgumentException for a value the Format
        // cannot handle, makes the cell show an empty string.
        if(format != null)
            try { value = format.format(value); }
            catch(Exception exception) { value = ""; }
        return super.getListCellRendererComponent(list, value, index, selected, hasFocus);
    }
}
