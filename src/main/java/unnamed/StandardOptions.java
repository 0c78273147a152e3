package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import wmt.common.framework.SortedChangeSet;

/**
 * The circuit standards the settings panel offers: every circuit encoding of the terminal, each
 * with the warnings it would give against the circuit sizes (only while the panel is editable).
 */
final class StandardOptions implements ExpressionFunction
{
    private final CircuitSettingsWidget panel;
    private final boolean enabled;
    private final Publisher sizes;

    StandardOptions(CircuitSettingsWidget panel, boolean enabled, Publisher sizes)
    {
        this.panel = panel;
        this.enabled = enabled;
        this.sizes = sizes;
    }

    public final Object evaluate(Publisher[] operands)
    {
        List options = new ArrayList();
        EncodedEnumeration[] standards = EncodingEnum.REGISTRY.choices();
        for (int i = 0; i < standards.length; i++)
        {
            String name = standards[i].getName();
            options.add(new ChoiceItem(standards[i], name, enabled
                ? CircuitSettingsWidget.access$700(panel, name, (List) sizes.getValue()) : new SortedChangeSet()));
        }
        return options;
    }
}
