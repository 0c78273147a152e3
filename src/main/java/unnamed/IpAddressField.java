/*
 * Text field for IP addresses whose document model is a FilteredDocument. updateValue checks the
 * text for IP syntax and then asks the FilterType validator. It colors the text black or red, and
 * stores and announces each new valid address. Period and decimal keys run a shared DotAction, and
 * focus and document events go through forwarder objects. onRejected and onValueChanged are empty
 * hooks for subclasses.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

/**
 * A text field for entering an IP address; the text turns red while the input is not valid.
 */
public class IpAddressField
    extends JTextField
{
    final FilterType validator;
    /**
     * Stays null until setValue is called or updateValue accepts some text.
     */
    IpAddress value = null;

    public IpAddressField(FilterType validator)
    {
        this.validator = validator;
        setText("255.255.255.255");
        setMargin(new Insets(0, 1, 0, 3));
        setColumns(9);
        setValid(true);
        // The minimum size is pinned to the preferred size, so layouts keep the nine-column width.
        setMinimumSize(getPreferredSize());
        final int NO_MODIFIERS = 0;
        final int SHIFT_MODIFIERS = InputEvent.SHIFT_DOWN_MASK;
        final Object DOT = "DotAction";
        InputMap inputMap = getInputMap(JComponent.WHEN_FOCUSED);
        // Period and keypad decimal, with or without Shift, all run DotAction in place of the
        // default key handling.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, NO_MODIFIERS), DOT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, SHIFT_MODIFIERS), DOT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, NO_MODIFIERS), DOT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, SHIFT_MODIFIERS), DOT);
        getActionMap().put(DOT, new DotAction(this, (String) DOT));
        addFocusListener(new FocusForwarder(this));
        getDocument().addDocumentListener(new DocumentForwarder(this));
    }

    public final IpAddress getValue()
    {
        return value;
    }

    public final void setValue(IpAddress value)
    {
        if (value == null)
        {
            // Null is rejected before the field or the text changes.
            throw new NullPointerException();
        }
        this.value = value;
        setText(value.toString());
    }

    protected void selectOctet()
    {
        String text = getText();
        int nextDot = text.indexOf('.', 0);
        if (nextDot == -1)
        {
            nextDot = text.length();
        }
        select(0, nextDot);
    }

    protected void onRejected()
    {
    }

    /**
     * JTextField's constructor calls this, so every instance uses a FilteredDocument.
     */
    protected final Document createDefaultModel()
    {
        return new FilteredDocument(this);
    }

    protected void onValueChanged()
    {
    }

    private void setValid(boolean isValid)
    {
        if (isValid)
        {
            setForeground(Color.black);
        }
        else
        {
            setForeground(new Color(255, 0, 0));
        }
    }

    /**
     * Checks the current text, colors the field accordingly and takes over
     * the address if it is valid and differs from the current value.
     */
    void updateValue()
    {
        String text = getText();
        // The validator is only consulted for syntactically valid text, so it never receives a
        // malformed address.
        boolean valid = IpAddress.isValid(text);
        if (valid)
        {
            valid = validator.accepts(new IpAddress(text));
        }
        setValid(valid);
        if (valid)
        {
            IpAddress parsed = IpAddress.fromString(text);
            // onValueChanged fires only when the address really changes; retyping the current
            // address does nothing. The first valid text fires it while value is still null.
            if (!parsed.equals(value))
            {
                value = parsed;
                onValueChanged();
            }
        }
    }

    /**
     * Counts the dots in the given text, stopping at four.
     */
    static int countDots(String text)
    {
        int count = 0;
        int from = 0;
        int dot;
        // Counting stops at four, so "1.2.3.4.5" gives 4, "10.0" gives 1 and "" gives 0.
        while ((dot = text.indexOf('.', from)) != -1)
        {
            count++;
            from = dot + 1;
            if (count >= 4)
            {
                break;
            }
        }
        return count;
    }
}
