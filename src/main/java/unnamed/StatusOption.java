package unnamed;

import wmt.common.framework.ComponentSummary;
import wmt.common.framework.IconItem;

/**
 * The state shown by a status icon of a row: the default state, the alternate state (a warning) or a
 * separator row. The licensing table shows it with IconTableCellRenderer, which takes a
 * ComponentSummary (the images and texts of LicensePanel's status icons).
 */
public final class StatusOption extends IconItem
{
    public static final StatusOption DEFAULT =
        new StatusOption("DEFAULT", "status_default16.gif", AttributeKeys.defaultStatusText);
    public static final StatusOption ALTERNATE =
        new StatusOption("ALTERNATE", "status_alternate16.gif", AttributeKeys.alternateStatusText);
    public static final StatusOption SEPARATOR =
        new StatusOption("SEPARATOR", "status_separator16.gif", AttributeKeys.separatorStatusText);
    private static final ComponentSummary[] VALUES = {DEFAULT, ALTERNATE, SEPARATOR};

    private StatusOption(String name, String image, LocalizedString description)
    {
        super(name, image, description.getText(false, new String[0]));
    }

    protected ComponentSummary[] getChildren()
    {
        return VALUES;
    }
}
