package unnamed;

import javax.swing.Icon;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import wmt.common.gui.utilities.ActionIcons;

/**
 * A read-only column that shows the messages of a cell as a severity icon, with the messages as
 * its tooltip.
 */
public final class IconColumn extends AbstractTableColumn {

    /** The icon of informational messages. */
    static final Icon headerIcon = ActionIcons.severityInformationIcon16.getIcon();
    /** The icon of critical messages. */
    static final Icon actionIcon = ActionIcons.severityCriticalIcon16.getIcon();
    /** The icon of other messages. */
    static final Icon hintIcon = ActionIcons.severityWarningIcon16.getIcon();

    private final TableCellRenderer renderer = new MessageCellRenderer(this);

    /**
     * @param unused    Not used.
     */
    public IconColumn(String title, Attribute type, byte unused) {
        super(title, type, false);
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }
}
