/*
 * Value mapper that ignores the value it is given and builds a label from the status source: the
 * localised active prefix while the value source is pending, the inactive prefix otherwise, then a
 * space and the fixed text.
 */
package unnamed;

import portal.publishers.ValueMapper;

final class StatusLabelFormatter
    implements ValueMapper
{
    private RateSelectionModel statusSource;
    private String label;

    StatusLabelFormatter(RateSelectionModel config, String text)
    {
        statusSource = config;
        label = text;
    }

    public final Object map(Object value)
    {
        // The label is rebuilt on each call, so it follows the pending state at mapping time, not
        // at construction.
        if (statusSource.getValueSource().isPending())
        {
            LocalizedString prefix = AttributeKeys.ACTIVE;
            String formatArgs[] = new String[0];
            return (new StringBuffer()).append(prefix.format(false, formatArgs)).append(" ").append(label).toString();
        } else
        {
            LocalizedString prefix = AttributeKeys.INACTIVE;
            String formatArgs[] = new String[0];
            return (new StringBuffer()).append(prefix.format(false, formatArgs)).append(" ").append(label).toString();
        }
    }
}
