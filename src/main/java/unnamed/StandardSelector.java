package unnamed;

import java.util.List;

import portal.publishers.InvertibleFunction;
import portal.publishers.Publisher;

/**
 * The chosen circuit standard of the settings panel: the terminal's circuit encoding as a choice,
 * with the warnings the panel gives for it against the circuit sizes. A choice made is written to
 * the encoding.
 */
final class StandardSelector implements InvertibleFunction
{
    private final CircuitSettingsWidget panel;
    private final Publisher keyRoute;
    private final Publisher sizes;

    StandardSelector(CircuitSettingsWidget panel, Publisher keyRoute, Publisher sizes)
    {
        this.panel = panel;
        this.keyRoute = keyRoute;
        this.sizes = sizes;
    }

    public final Object evaluate(Publisher[] operands)
    {
        EncodedEnumeration standard = (EncodedEnumeration) keyRoute.getValue();
        return new ChoiceItem(standard, standard.getName(),
            CircuitSettingsWidget.access$700(panel, standard.getName(), (List) sizes.getValue()));
    }

    public final void invert(Object value, Publisher[] operands)
    {
        keyRoute.setValue(((ChoiceItem) value).getValue());
    }
}
