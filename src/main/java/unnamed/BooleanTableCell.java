package unnamed;

import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import wmt.common.gui.utilities.ActionIcons;

/**
 * A column whose cells hold lists of texts: an empty list shows nothing, any other list an
 * information icon with the items as its tool tip.
 */
public final class BooleanTableCell extends AbstractTableColumn
{
    public BooleanTableCell(String title, Attribute type, boolean editable)
    {
        super(title, type, editable);
    }

    public final TableCellRenderer getCellRenderer()
    {
        return new TagListRenderer(this, null, ActionIcons.severityInformationIcon16.getIcon());
    }
}
