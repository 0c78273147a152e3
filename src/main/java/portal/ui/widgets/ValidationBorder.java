/*
 * Draws a status border around a component from a set of Operands, re-evaluated through a
 * Condition bound with a ComponentBinder; an error beats a warning, which beats no marking.
 */
package portal.ui.widgets;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import portal.publishers.Operand;

public final class ValidationBorder
{
    final boolean required;

    public ValidationBorder()
    {
        this(false);
    }

    public ValidationBorder(boolean required)
    {
        this.required = required;
    }

    public final void bind(JComponent component, Operand... operands)
    {
        this.component = component;
        validators = operands;
        binder.bind(operands, component, new Condition(this));
    }

    // Red if any operand is invalid, yellow if required and any operand is empty.
    static void updateBorder(ValidationBorder border)
    {
        boolean hasError = false;
        boolean hasWarning = false;
        Operand operands[] = border.validators;
        for(int i = 0; i < operands.length; i++)
        {
            Operand operand = operands[i];
            if(operand.getState().hasMessages())
                hasError = true;
            // Unbound operands count only when the border is required, which only the one-argument
            // constructor can set.
            if(border.required && !operand.isBound())
                hasWarning = true;
        }
        // Example: one operand with messages and another unbound in a required border gives red,
        // since the error check comes first.
        if(hasError)
        {
            border.component.setBorder(BorderFactory.createLineBorder(Color.RED, 1));
            return;
        }
        if(hasWarning)
        {
            border.component.setBorder(BorderFactory.createLineBorder(Color.YELLOW, 1));
            return;
        }
        // An empty 1-pixel border keeps the same insets as the line borders, so switching states
        // does not change the component's size.
        border.component.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }

    Operand validators[];
    JComponent component;
    private final ComponentBinder binder = new ComponentBinder();

}
