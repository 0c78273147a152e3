package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the two values of a publisher pair in the panel's value field, as "first / second"; the
 * field is left as it is until both have values.
 */
final class ValuePairUpdater implements Notifiable
{
    private final XpicPanel panel;
    private final Publisher first;
    private final Publisher second;

    ValuePairUpdater(XpicPanel panel, Publisher first, Publisher second)
    {
        this.panel = panel;
        this.first = first;
        this.second = second;
    }

    public final void execute()
    {
        if (first.hasValue() && second.hasValue()) {
            panel.valueField.setText(first.getValue() + " / " + second.getValue());
        }
    }
}
