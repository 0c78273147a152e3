/*
 * Pushes a TextFieldWidget's publishers into its Swing parts: the enabled and editable state, a
 * tooltip that may carry status text, and the field's text.
 */
package portal.ui.widgets;

import unnamed.Notifiable;
import unnamed.OptionalText;
import unnamed.Strings;

final class TextFieldUpdater
    implements Notifiable
{

    public final void run()
    {
        boolean hasValue = widget.value != null && widget.value.hasValue();
        // Without an enabledValue, having a value is enough to make the field editable.
        boolean editable = hasValue;
        // With an enabledValue set, the field is enabled only if that value is true or holds present text.
        if(widget.enabledValue != null)
            editable = hasValue && widget.enabledValue.hasValue() && (widget.enabledValue.getValue() instanceof Boolean ? ((Boolean)widget.enabledValue.getValue()).booleanValue() : ((OptionalText)widget.enabledValue.getValue()).isPresent());
        // The base tooltip is copied into a local, so the widget's own toolTip field is never
        // changed.
        String toolTip = widget.toolTip;
        widget.label.setEnabled(editable);
        String status;
        // Example: toolTip "Name" and status "Locked" give "Name", a newline, then "Locked"; a
        // null toolTip gives just "Locked".
        if(widget.enabledValue != null && widget.enabledValue.hasValue() && widget.enabledValue.getValue() instanceof OptionalText && !Strings.isBlank(status = ((OptionalText)widget.enabledValue.getValue()).getText()))
            if(toolTip == null)
                toolTip = status;
            else
                toolTip = (new StringBuffer()).append(toolTip).append("\n").append(status).toString();
        widget.label.setToolTipText(toolTip);
        widget.textField.setToolTipText(toolTip);
        widget.textField.setEditable(editable);
        // The updating flag makes DocumentChangeListener ignore the events this setText raises;
        // with no value, the old text stays.
        if(hasValue && !widget.updating)
        {
            widget.updating = true;
            try
            {
                widget.textField.setText((String)widget.value.getValue());
            }
            finally
            {
                widget.updating = false;
            }
        }
    }

    private TextFieldWidget widget;

    TextFieldUpdater(TextFieldWidget textfieldwidget)
    {
        widget = textfieldwidget;
    }
}
