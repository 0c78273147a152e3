/*
 * Returns a new ChannelStatus built from the name and integer code passed to each createValue
 * call.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class ChannelStatusFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new ChannelStatus(name, code);
    }
}
