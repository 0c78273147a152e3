/*
 * Creates each ProtectionType from a name and index, always with the protection icon, false and -1
 * as the remaining arguments.
 */
package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;
import wmt.common.gui.utilities.ActionIcons;

final class ProtectionFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(String s, int i)
    {
        return new ProtectionType(s, i, ActionIcons.PROTECTION_ICON, false, -1);
    }
}
