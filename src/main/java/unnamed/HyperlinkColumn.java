/*
 * A table column whose cells are drawn and edited as HTML hyperlinks with a hand cursor. Its
 * renderer and editor are built with a reference back to the column, so they can reach the
 * listener and formatLink.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

public final class HyperlinkColumn extends AbstractTableColumn
{
    /**
     * Package-visible so that the cell editor built with this column can reach the listener.
     */
    final ActionListener listener;

    private TableCellRenderer    renderer;

    private TableCellEditor      editor;

    public HyperlinkColumn(String columnName, Attribute extractor, ActionListener listener)
    {
        super(columnName, extractor, true);

        this.listener = listener;
        this.renderer = new HyperlinkCellRenderer(this, new DefaultTableCellRenderer());
        this.editor = new HyperlinkCellEditor(this);
    }

    public final Cursor getCursor()
    {
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }

    public final TableCellRenderer getRenderer()
    {
        return this.renderer;
    }

    public final TableCellEditor getEditor()
    {
        return this.editor;
    }

    // A leading "!" marks plain text; anything else is shown as a link
    static String formatLink(String text)
    {
        if (text.startsWith("!"))
        {
            return new StringBuffer().append("<html>").append(Strings.escapeHtml(text.substring(1))).append("</html>").toString();
        }

        return new StringBuffer().append("<html><u><font color='blue'>").append(Strings.escapeHtml(text)).append("</font></u></html>")
                .toString();
    }
}
