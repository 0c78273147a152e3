/*
 * Editor delegate that moves IP addresses between table cells and the owning editor's wrapper
 * field.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

final class IpAddressEditorDelegate extends ValueCellEditor.Delegate {
    private ValueCellEditor owner;

    public final void setValue(Object value) {
        if (value instanceof IpAddress) {
            this.owner.wrapper.setValue((IpAddress) value);
        } else {
            // Null or non-address values show as 0.0.0.0.
            this.owner.wrapper.setValue(new IpAddress("0.0.0.0"));
        }

    }

    public final Object getCellEditorValue() {
        // The wrapper is refreshed first, so the returned value reflects its latest state.
        this.owner.wrapper.refresh();
        return this.owner.wrapper.getValue();
    }

    IpAddressEditorDelegate(ValueCellEditor owner) {
        // The qualified super call binds the enclosing editor instance that the inner Delegate
        // class needs.
        owner.super();
        this.owner = owner;
    }
}
