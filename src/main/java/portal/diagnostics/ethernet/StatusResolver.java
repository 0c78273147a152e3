package portal.diagnostics.ethernet;

import unnamed.EncodedEnumeration;
import unnamed.EnumerationFactory;

import wmt.common.gui.utilities.ActionIcons;

/**
 * Makes the {@link Status} for a code the client does not know; it shows the error icon.
 */
final class StatusResolver extends EnumerationFactory {
    public final EncodedEnumeration create(String name, int code) {
        return new Status(name, code, ActionIcons.ERROR_STATE.getIcon());
    }
}
