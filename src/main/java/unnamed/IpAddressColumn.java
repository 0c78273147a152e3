package unnamed;

import javax.swing.table.TableCellEditor;

import portal.publishers.Attribute;

/**
 * A column of IP addresses, editable or not; edits are checked against the column's address
 * filter (any address, or netmasks only).
 */
public final class IpAddressColumn extends AbstractTableColumn implements ValueCodec, CellSettings {

    private final FilterType filter;
    private final TextCellEditor editor;

    public IpAddressColumn(String title, Attribute attribute, boolean editable, FilterType filter) {
        super(title, attribute, editable);
        this.filter = filter;
        // Room for the 15 characters of a dotted address.
        this.editor = new TextCellEditor(15, this, this);
        this.editor.setClickCountToStart(1);
    }

    public final TableCellEditor getCellEditor() {
        return editor;
    }

    public final String format(Object value) {
        if (value instanceof IpAddress) {
            return ((IpAddress) value).asString();
        }
        return value == null ? "" : value.toString();
    }

    /** Text to an address, or to text when the cell held text. */
    public final Object parseValue(Object previous, String text) {
        return previous instanceof String ? (Object) text.trim() : new IpAddress(text.trim());
    }

    /** Whether the text is an address that the filter accepts. */
    public final boolean validate(String text) {
        return IpAddress.isValid(text.trim()) && filter.accepts(new IpAddress(text.trim()));
    }

    /** The kind of address expected, as a hint. */
    public final String getValue() {
        return filter.isNetmask() ? "255.255.255.0" : "0.0.0.0 - 255.255.255.255";
    }
}
