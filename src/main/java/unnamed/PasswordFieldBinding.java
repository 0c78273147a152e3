/*
 * Binds a LimitedPasswordField to a CellSettings validator and keeps the last accepted text in
 * currentValue; the constructor registers an ActionBridge and a PasswordFieldFocusListener on the
 * field. validateInput() flags invalid text with the InvalidField color and the validator's
 * message, and commitInput() accepts valid text or reverts the field to currentValue.
 */
package unnamed;

import java.awt.Color;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class PasswordFieldBinding
{
    LimitedPasswordField value;
    CellSettings validator;
    private Color originalBackground;
    String currentValue;
    private String originalToolTip;

    public PasswordFieldBinding(LimitedPasswordField value, CellSettings validator)
    {
        this.value = value;
        this.validator = validator;
        // Captured once, so every restore returns to the color the field had at construction.
        this.originalBackground = this.value.getBackground();
        this.value.addListener(new ActionBridge(this));
        this.value.addFocusListener(new PasswordFieldFocusListener(this));
    }

    final void restoreToolTip()
    {
        value.setToolTipText(originalToolTip);
    }

    final void restoreBackground()
    {
        value.setBackground(originalBackground);
    }

    public final void setValue(String value)
    {
        currentValue = value;
        this.value.setText(value);
        // Read after setText, so restoreToolTip returns to the tooltip as it stands once the value
        // is set; before any setValue it is null.
        originalToolTip = this.value.getToolTipText();
    }

    public final String getValue()
    {
        String text = new String(value.getPassword());
        // Invalid typed text is never returned; the last accepted value is returned instead, null
        // if none has been accepted.
        if (validator.isValid(text))
            return text;
        return currentValue;
    }

    // Marks the field as invalid while its text fails the validator.
    void validateInput()
    {
        String text = new String(value.getPassword());
        if (validator.isValid(text))
        {
            restoreBackground();
            restoreToolTip();
            return;
        }
        value.setBackground(PortalLookAndFeel.getColor("InvalidField"));
        value.setToolTipText(validator.getErrorMessage());
    }

    // Keeps a valid text as the current value, otherwise restores the last valid one.
    void commitInput()
    {
        if (!validator.isValid(new String(value.getPassword())))
        {
            restoreBackground();
            restoreToolTip();
            value.setText(currentValue);
            return;
        }
        currentValue = new String(value.getPassword());
    }
}
