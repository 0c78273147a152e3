package unnamed;

/**
 * Carries a new value of the selection editor's value source into the selection: while a row is
 * selected (the third property is not zero), the third property takes the new value.
 */
final class ValueChangeHandler implements Notifiable
{
    private final SelectionEditorPanel panel;

    ValueChangeHandler(SelectionEditorPanel panel)
    {
        this.panel = panel;
    }

    public final void update()
    {
        if (panel.thirdProperty.hasValue() && panel.valueSource.hasValue()
            && ((Decimal) panel.thirdProperty.getValue()).intValue() != 0)
        {
            panel.thirdProperty.setValue(panel.valueSource.getValue());
        }
    }
}
