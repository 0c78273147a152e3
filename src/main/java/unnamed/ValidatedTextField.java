/*
 * Wraps a FilteredTextField with a CellSettings validator and remembers the last valid text in
 * validText. The constructor registers an ActionEventHandler validation rule and an
 * EditorFocusListener on the field. validateField marks invalid text with the InvalidField colour
 * and the validator's message. commitField keeps valid text as validText and otherwise puts
 * validText back.
 */
package unnamed;

import java.awt.Color;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ValidatedTextField
{
    FilteredTextField field;
    CellSettings validator;
    private Color defaultBackground;
    String validText;
    private String toolTip;

    public ValidatedTextField(FilteredTextField field, CellSettings validator)
    {
        this.field = field;
        this.validator = validator;
        // Captured once so resetBackground can undo the invalid colour.
        defaultBackground = this.field.getBackground();
        this.field.addValidationRule(new ActionEventHandler(this));
        this.field.addFocusListener(new EditorFocusListener(this));
    }

    final void applyToolTip()
    {
        field.setToolTipText(toolTip);
    }

    final void resetBackground()
    {
        field.setBackground(defaultBackground);
    }

    public final void setText(String text)
    {
        // Stored without validation and becomes the fallback for getText.
        validText = text;
        field.setText(text);
    }

    public final String getText()
    {
        // Invalid current text yields the last valid text, which stays null until setText or a
        // successful commit.
        String s = field.getText();
        if(validator.isValid(s))
            return s;
        else
            return validText;
    }

    public final void setToolTip(String toolTip)
    {
        this.toolTip = toolTip;
    }

    // Marks the field as invalid while its text fails validation
    static void validateField(ValidatedTextField textField)
    {
        String s = textField.field.getText();
        if(textField.validator.isValid(s))
        {
            textField.resetBackground();
            textField.applyToolTip();
            return;
        }
        textField.field.setBackground(PortalLookAndFeel.getColor("InvalidField"));
        textField.field.setToolTipText(textField.validator.getMessage());
    }

    // Keeps valid text, otherwise restores the last valid text
    static void commitField(ValidatedTextField textField)
    {
        // Invalid text is replaced by validText, and the background and tooltip are restored along
        // with it.
        if(!textField.validator.isValid(textField.field.getText()))
        {
            textField.resetBackground();
            textField.applyToolTip();
            textField.field.setText(textField.validText);
            return;
        }
        textField.applyToolTip();
        textField.validText = textField.field.getText();
    }
}
