/*
 * Builds LineCode values from a string and an index for IndexedValueFactory.
 */
package wmt.common.framework;

import unnamed.IndexedValueFactory;
import unnamed.EncodedEnumeration;

final class LineCodeFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(String s, int index) {
        return new LineCode(s, index);
    }
}
