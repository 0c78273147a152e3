/*
 * Pushes every edit of a TextFieldWidget's text field, whether insert, remove or attribute change,
 * into the widget's value publisher.
 */
package portal.ui.widgets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener
    implements DocumentListener
{

    public final void changedUpdate(DocumentEvent event)
    {
        pushText();
    }

    private void pushText()
    {
        // TextFieldUpdater sets updating while it writes the publisher's text into the field, so
        // the document events this causes are dropped here instead of being echoed back to the
        // publisher.
        if(widget.updating)
            return;
        if(widget.value != null && widget.value.hasValue())
        {
            widget.updating = true;
            try
            {
                widget.value.setValue(widget.textField.getText());
            }
            finally
            {
                widget.updating = false;
            }
        }
    }

    public final void insertUpdate(DocumentEvent event)
    {
        pushText();
    }

    public final void removeUpdate(DocumentEvent event)
    {
        pushText();
    }

    private TextFieldWidget widget;

    DocumentChangeListener(TextFieldWidget textFieldWidget)
    {
        widget = textFieldWidget;
    }
}
