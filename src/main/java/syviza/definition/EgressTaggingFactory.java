/*
 * Returns a new EgressTagging on each createValue call, using its package-private name-and-code
 * constructor.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EgressTaggingFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new EgressTagging(name, code);
    }
}
