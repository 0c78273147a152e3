package unnamed;

/**
 * Makes the entry of an enumeration for a code that no entry was registered for, so that an
 * unknown code the device sends still has an entry. A factory gives either {@link #create(int)} or
 * {@link #create(String, int)}; by default the first names the entry "Unknown(code)" and asks the
 * second.
 */
public abstract class EnumerationFactory
{
    /**
     * @return The entry for the code; for 7 by default one named "Unknown(7)".
     */
    public EncodedEnumeration create(int code)
    {
        return create("Unknown(" + code + ")", code);
    }

    /**
     * @return A new entry with the name and code.
     * @throws UnsupportedOperationException    If the factory makes entries by code only.
     */
    public EncodedEnumeration create(String name, int code)
    {
        throw new UnsupportedOperationException(getClass().getName() + " makes entries by code only");
    }
}
