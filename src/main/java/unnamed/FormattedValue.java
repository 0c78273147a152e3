package unnamed;

import java.text.NumberFormat;

/**
 * One value of a report group: its name, the format its numbers are shown with, an optional
 * description and value, and the group (context) it is listed under.
 */
public final class FormattedValue {

    private final String text;
    private final NumberFormat format;
    private final String description;
    private final boolean enabled;
    private final Object value;
    private final int order;
    private final Context group;
    private Context extra;

    public FormattedValue(String text, NumberFormat format) {
        this(text, format, null, true, null, 0, null);
    }

    /**
     * @param group     The group the value is listed under; its text is the display text.
     */
    public FormattedValue(String text, NumberFormat format, String description, boolean enabled, Object value,
                          int order, Context group) {
        this.text = text;
        this.format = format;
        this.description = description;
        this.enabled = enabled;
        this.value = value;
        this.order = order;
        this.group = group;
    }

    /** The value's name. */
    public String getText() { return text; }

    /** The label of the value's own group, or null if it has none. */
    public String getDisplayText() { return group == null ? null : group.getText(); }

    public NumberFormat getFormat() { return format; }

    public String getDescription() { return description; }

    public boolean isEnabled() { return enabled; }

    public Object getValue() { return value; }

    public int getOrder() { return order; }

    /** The context of the report group that holds the value. */
    public Context getExtra() { return extra; }

    public void setExtra(Context extra) { this.extra = extra; }

    /**
     * Values of the same name and value are one row of a report table, whichever group holds them
     * (each group makes its own; the table asks every group for its publisher of the row).
     */
    public boolean equals(Object other) {
        return other instanceof FormattedValue && java.util.Objects.equals(text, ((FormattedValue) other).text)
            && java.util.Objects.equals(value, ((FormattedValue) other).value);
    }

    public int hashCode() { return java.util.Objects.hashCode(text); }

    public String toString() { return text; }
}
