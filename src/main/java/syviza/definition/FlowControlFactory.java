package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds a FlowControl value from a name and an integer code.
 */
final class FlowControlFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new FlowControl(s, n);
    }
}
