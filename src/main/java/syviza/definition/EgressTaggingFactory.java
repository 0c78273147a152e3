package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds an EgressTagging value from a name and an integer code.
 */
final class EgressTaggingFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String s, final int n) {
        return new EgressTagging(s, n);
    }
}
