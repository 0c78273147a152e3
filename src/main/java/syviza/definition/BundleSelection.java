package syviza.definition;

import unnamed.EncodedEnumeration;

/**
 * Selection value of a link bundle, as read from the bundle selection definition.
 */
public final class BundleSelection extends EncodedEnumeration {
    BundleSelection(String name, int code) {
        super(name, code);
    }
}
