/*
 * Makes the DecimalRangeField's combo box editable when readOnlyFlag has no value or holds false;
 * only a present true value makes it non-editable.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class EditableUpdater
    implements Notifiable
{

    public final void run()
    {
        widget.comboBox.setEditable(!widget.readOnlyFlag.hasValue() || widget.readOnlyFlag.hasValue() && !((Boolean)widget.readOnlyFlag.getValue()).booleanValue());
    }

    private DecimalRangeField widget;

    EditableUpdater(DecimalRangeField decimalRangeField)
    {
        widget = decimalRangeField;
    }
}
