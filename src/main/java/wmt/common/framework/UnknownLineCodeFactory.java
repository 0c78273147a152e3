package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.EnumerationFactory;

/**
 * Makes the {@link LineCode} for a code the client does not know.
 */
final class UnknownLineCodeFactory extends EnumerationFactory {
    public final EncodedEnumeration create(String name, int code) {
        return new LineCode(name, code);
    }
}
