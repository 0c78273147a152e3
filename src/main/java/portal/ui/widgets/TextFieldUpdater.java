package portal.ui.widgets;

import unnamed.Callback2;
import unnamed.OptionalText;
import unnamed.Strings;

/**
 * Refreshes a TextFieldWidget: enabled state, a combined tooltip, and the text from the value.
 */
final class TextFieldUpdater
    implements Callback2
{

    public final void run()
    {
        boolean flag = widget.value != null && widget.value.hasValue();
        boolean flag1 = flag;
        // With an enabledValue set, the field is enabled only if that value is true or holds present text.
        if(widget.enabledValue != null)
            flag1 = flag && widget.enabledValue.hasValue() && (widget.enabledValue.getValue() instanceof Boolean ? ((Boolean)widget.enabledValue.getValue()).booleanValue() : ((OptionalText)widget.enabledValue.getValue()).isPresent());
        String s = widget.toolTip;
        widget.label.setEnabled(flag1);
        String s1;
        // Non-blank text from enabledValue is added to the base tooltip on a new line, for example
        // "Name" + "\n" + "Read-only".
        if(widget.enabledValue != null && widget.enabledValue.hasValue() && widget.enabledValue.getValue() instanceof OptionalText && !Strings.isBlank(s1 = ((OptionalText)widget.enabledValue.getValue()).getText()))
            if(s == null)
                s = s1;
            else
                s = (new StringBuffer()).append(s).append("\n").append(s1).toString();
        widget.label.setToolTipText(s);
        widget.textField.setToolTipText(s);
        widget.textField.setEditable(flag1);
        // Skipped while updating, so text does not get rewritten while DocumentChangeListener is
        // pushing it.
        if(flag && !widget.updating)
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
