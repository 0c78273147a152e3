package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.Publisher;

/**
 * An editable column of whole numbers, limited to a range. The limits may be fixed or follow
 * publishers; the column may be editable only while a publisher says so.
 */
public final class EditableColumn extends AbstractTableColumn implements ValueCodec, CellSettings {

    private final int minimum;
    private final int maximum;
    private final Publisher maximumPublisher;
    private final Decimal defaultValue;
    private final TableCellRenderer renderer;
    private final TextCellEditor editor;

    /** A column of any whole number. */
    public EditableColumn(String title, Attribute attribute) {
        this(title, attribute, Integer.MIN_VALUE, Integer.MAX_VALUE, null);
    }

    public EditableColumn(String title, Attribute attribute, int minimum, int maximum) {
        this(title, attribute, minimum, maximum, null);
    }

    /** A column with its own renderer; null takes the table's. */
    public EditableColumn(String title, Attribute attribute, int minimum, int maximum, TableCellRenderer renderer) {
        super(title, attribute, true);
        this.minimum = minimum;
        this.maximum = maximum;
        this.maximumPublisher = null;
        this.defaultValue = null;
        this.renderer = renderer;
        this.editor = new TextCellEditor(11, this, this);
        this.editor.setClickCountToStart(1);
    }

    /**
     * A column editable while <code>editable</code> is true, whose values run from the minimum to
     * the value of <code>maximum</code>; a blank entry takes the default value.
     */
    public EditableColumn(String title, Attribute attribute, Publisher editable, Decimal defaultValue, Publisher maximum, int minimum) {
        super(title, attribute, editable);
        this.minimum = minimum;
        this.maximum = Integer.MAX_VALUE;
        this.maximumPublisher = maximum;
        this.defaultValue = defaultValue;
        this.renderer = null;
        this.editor = new TextCellEditor(11, this, this);
        this.editor.setClickCountToStart(1);
    }

    public final TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public final TableCellEditor getCellEditor() {
        return editor;
    }

    /** Sets the preferred width; returns this column. */
    public final EditableColumn withPreferredWidth(int width, boolean fixed) {
        setPreferredWidth(width, fixed);
        return this;
    }

    private long upperLimit() {
        if (maximumPublisher != null && maximumPublisher.getValue() instanceof Number) {
            return ((Number) maximumPublisher.getValue()).longValue();
        }
        return maximum;
    }

    public final String format(Object value) {
        if (value instanceof Number) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? "" : value.toString();
    }

    /** Text to the type of the cell's value (Decimal unless the old value is an Integer). */
    public final Object parseValue(Object previous, String text) {
        if (text.trim().length() == 0 && defaultValue != null) {
            return defaultValue;
        }
        long value = Long.parseLong(text.trim());
        if (previous instanceof Integer) {
            return new Integer((int) value);
        }
        return new Decimal((double) value);
    }

    /** Whether the text is a whole number in range. */
    public final boolean validate(String text) {
        if (text.trim().length() == 0 && defaultValue != null) {
            return true;
        }
        try {
            long value = Long.parseLong(text.trim());
            return value >= minimum && value <= upperLimit();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The allowed range, as text. */
    public final String getValue() {
        return minimum + " - " + upperLimit();
    }
}
