/*
 * Enumeration registry whose lookupByCode maps code 0 straight to ProtectionType.NON_PROTECTED;
 * any other code, such as 3, goes to EnumRegistry.lookupByCode, which may throw
 * UnknownMibEncodingException.
 */
package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.EnumerationFactory;
import unnamed.UnknownMibEncodingException;

final class ProtectedTypeFactory extends EnumRegistry
{
    ProtectedTypeFactory(String s, Class class1, EnumerationFactory enumerationfactory)
    {
        super(s, class1, enumerationfactory);
    }

    public final EncodedEnumeration lookupByCode(int i)
    throws UnknownMibEncodingException
    {
        if(i == 0)
            return ProtectionType.NON_PROTECTED;
        else
            return super.lookupByCode(i);
    }
}
