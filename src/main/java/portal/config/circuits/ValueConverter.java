/*
 * Maps a CircuitEntry to a Boolean: whether its type matches the owner's current bus.
 */
package portal.config.circuits;

import portal.publishers.ValueMapper;

import unnamed.Booleans;
import unnamed.CircuitEntry;

final class ValueConverter
    implements ValueMapper
{
    private CircuitConfigView owner;

    ValueConverter(CrossContextCircuitEditor panel, CircuitConfigView owner)
    {
        this.owner = owner;
    }

    public final Object map(Object input)
    {
        CircuitEntry ac = (CircuitEntry)
                input;
        return Booleans.valueOf(ac.getType().matches (owner.getBus ()));
    }
}
