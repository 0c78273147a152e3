/*
 * Returns a new StatsOperCmd made from the name and code passed to createValue.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class StatsOperCmdFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new StatsOperCmd(name, code);
    }
}
