package unnamed;

import portal.publishers.ValueConverter;

final class StatusLabelFormatter
    implements ValueConverter
{
    private RateSelectionModel statusSource;
    private String label;

    StatusLabelFormatter(RateSelectionModel config, String text)
    {
        statusSource = config;
        label = text;
    }

    /**
     * The input value is ignored; the prefix depends only on whether the status source is pending.
     */
    public final Object convert(Object value)
    {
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
