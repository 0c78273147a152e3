package portal.config.circuits;

import portal.publishers.Converter;

import unnamed.Booleans;
import unnamed.CircuitEntry;

/**
 * True when the entry's type matches the owner's circuit kind; the panel argument is unused.
 */
final class ValueConverter
    implements Converter
{
    private CircuitEditor owner;

    ValueConverter(CircuitPanel2 panel, CircuitEditor owner)
    {
        this.owner = owner;
    }

    public final Object convertValue(Object input)
    {
        CircuitEntry ac = (CircuitEntry)
                input;
        return Booleans.valueOf(ac.getType().matches (owner.getCircuitKind ()));
    }
}
