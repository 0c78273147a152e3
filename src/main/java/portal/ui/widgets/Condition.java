package portal.ui.widgets;

import unnamed.Notifiable;

/**
 * Redraws a validation border's color when one of the operands it checks changes.
 */
final class Condition implements Notifiable
{
    private final ValidationBorder border;

    Condition(ValidationBorder border)
    {
        this.border = border;
    }

    public final void run()
    {
        ValidationBorder.updateBorder(border);
    }
}
