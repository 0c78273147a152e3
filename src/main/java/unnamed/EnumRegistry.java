/*
 * Maps integer codes to the EncodedEnumeration entries of one enum type and reports unknown codes
 * as UnknownMibEncodingException, tagged with the registry's name. It can also fall back to an
 * "invalid" entry, or create a new entry through the fallback factory when a display name is given
 * for a code with no entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class EnumRegistry {
    
    private final String    name;
    private final Class     enumType;
    /**
     * Used both to build invalid entries and to create an entry when setDisplayName meets an
     * unknown code.
     */
    private final EnumerationFactory fallback;
    
    
    public EnumRegistry(String s,Class codedclass,EnumerationFactory reader) {
        name=s;
        enumType=codedclass;
        fallback=reader;
    }
    
    
    /**
     * Rethrows a failure so that the exception carries the whole attribute rather than just its
     * int.
     */
    public final EncodedEnumeration lookup(IntegerAttribute value) throws UnknownMibEncodingException {
        try {
            return lookupByCode(value.getValue());
        } catch(UnknownMibEncodingException ex) {
            throw new UnknownMibEncodingException(value,name);
        }
    }
    
    /**
     * Turns the IllegalArgumentException from getEnumerationEntry into a checked
     * UnknownMibEncodingException carrying the code and registry name.
     */
    public EncodedEnumeration lookupByCode(int i) throws UnknownMibEncodingException {
        try {
            return EncodedEnumeration.getEnumerationEntry(enumType,i);
        } catch(IllegalArgumentException e) {
            throw new UnknownMibEncodingException(i,name);
        }
    }
    
    /**
     * Never throws for an unknown code; for example, an unlisted code 99 yields getInvalid(99).
     */
    public final EncodedEnumeration lookupOrInvalid(int i) {
        try {
            return EncodedEnumeration.getEnumerationEntry(enumType,i);
        } catch(IllegalArgumentException e) {
            return getInvalid(i);
        }
    }
    
    public final EncodedEnumeration[] getEntries() {
        return EncodedEnumeration.getAll(enumType);
    }
    
    public final Class getEnumType() {
        return enumType;
    }
    
    /**
     * For a known code whose current name differs from remoteName, prints a warning to stderr but
     * still renames the entry. For an unknown code, creates an entry through the fallback factory
     * and names it. Failures are printed, not thrown.
     */
    public final void setDisplayName(String s,int value,String remoteName) {
        try {
            EncodedEnumeration e=lookupByCode(value);
            if (!e.getName().equals(remoteName))
                System.err.println("Enumeration display conflict"+name+" encoding:"+value+" got:"+remoteName+" expected:"+e.getName());
            e.setName(s,remoteName);
        } catch(UnknownMibEncodingException z) {
            try {
                fallback.create(value).setName(s,remoteName);
            } catch(Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    
    public final EncodedEnumeration getInvalid(int i) {
        return EncodedEnumeration.getInvalid(enumType,i,fallback);
    }
    
    /**
     * Copies the entries into a new ArrayList, so adding to or removing from the returned list
     * does not touch the array getAll returned.
     */
    public final Collection getEntryList() {
        EncodedEnumeration enumerations[]=EncodedEnumeration.getAll(enumType);
        ArrayList list=new ArrayList();
        EncodedEnumeration array[]=enumerations;
        int j=array.length;
        for (int i=0; i<j; i++) {
            EncodedEnumeration entry=array[i];
            list.add(entry);
        }
        return list;
    }

    /** Same as {@link #getEntries}: the values offered for choice. */
    public final EncodedEnumeration[] choices() {
        return getEntries();
    }

    /** Same as {@link #getEntryList}. */
    public final Collection getValues() {
        return getEntryList();
    }
}
