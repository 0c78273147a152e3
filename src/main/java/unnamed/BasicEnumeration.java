package unnamed;

/**
 * An enumeration entry of no particular type, e.g. for a code no registry knows.
 */
final class BasicEnumeration extends EncodedEnumeration
{
    BasicEnumeration(String name, int value)
    {
        super(name, value);
    }
}
