package unnamed;

import wmt.common.framework.FilterMatcher;

/**
 * An entry that applies to some circuit types: its type is the matcher of those types.
 */
public interface CircuitEntry
{
    /** The matcher of the circuit types the entry applies to. */
    FilterMatcher getType();
}
