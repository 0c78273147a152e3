package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds a StatsOperCmd value from a name and an integer code.
 */
final class StatsOperCmdFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new StatsOperCmd(s, n);
    }
}
