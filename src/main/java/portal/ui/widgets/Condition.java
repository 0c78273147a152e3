package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Redraws a validation border's color when one of the operands it checks changes.
 */
final class Condition implements Callback2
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
