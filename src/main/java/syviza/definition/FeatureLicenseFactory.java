package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Builds FeatureLicense values from a name and an integer code.
 */
final class FeatureLicenseFactory extends IndexedValueFactory {
    public final EncodedEnumeration createValue(final String name, final int code) {
        return new FeatureLicense(name, code);
    }
}
