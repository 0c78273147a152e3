/*
 * Parses the DecimalRangeField's document after each edit and, when the text parses to a Decimal,
 * publishes it. The widget's color is refreshed on every event, whether the text parsed or not.
 */
package portal.ui.widgets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.Utf8LimitedDocument;
import unnamed.Decimal;

final class NumberDocumentListener
    implements DocumentListener
{

    public final void changedUpdate(DocumentEvent event)
    {
        pushValue();
        widget.updateColor();
    }

    public final void insertUpdate(DocumentEvent event)
    {
        pushValue();
        widget.updateColor();
    }

    public final void removeUpdate(DocumentEvent event)
    {
        pushValue();
        widget.updateColor();
    }

    private void pushValue()
    {
        Decimal integervalue1;
        // A null from parseText leaves the publisher untouched.
        if((integervalue1 = widget.parseText(document)) != null)
        {
            // updatingDepth is a counter rather than a flag, so nested updates unwind correctly,
            // and the finally block restores it even if setValue throws.
            widget.updatingDepth++;
            try
            {
                widget.valuePublisher.setValue(integervalue1);
            }
            finally
            {
                widget.updatingDepth--;
            }
        }
    }

    private Utf8LimitedDocument document;
    private DecimalRangeField widget;

    NumberDocumentListener(DecimalRangeField decimalRangeField, Utf8LimitedDocument Document)
    {
        widget = decimalRangeField;
        document = Document;
    }
}
