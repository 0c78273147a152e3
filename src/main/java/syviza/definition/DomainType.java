package syviza.definition;

/**
 * The "class" attribute of an object in the definitions file: the part of the terminal an
 * object belongs to.
 */
public final class DomainType
{
    public static final DomainType NONE = new DomainType("NONE");
    public static final DomainType TERMINAL = new DomainType("TERMINAL");
    public static final DomainType MODULE = new DomainType("MODULE");
    public static final DomainType RADIO = new DomainType("RADIO");

    private static final DomainType[] ALL = { NONE, TERMINAL, MODULE, RADIO };

    private final String code;

    private DomainType(String code)
    {
        this.code = code;
    }

    /** The domain of the given code (any case); a missing or unknown code gives NONE. */
    public static DomainType fromCode(String code)
    {
        for (int i = 0; code != null && i < ALL.length; i++)
            if (ALL[i].code.equalsIgnoreCase(code))
                return ALL[i];
        return NONE;
    }

    public String toString()
    {
        return code;
    }
}
