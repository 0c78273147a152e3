/*
 * Three fixed location variants, each named by a one-letter code; NONE has an empty code.
 */
package wmt.common.framework;

/**
 * Variant of a location: side "a", side "b" or none.
 */
public final class PortSide
{
    public static final PortSide FIRST = new PortSide("a");
    public static final PortSide SECOND = new PortSide("b");
    public static final PortSide NONE = new PortSide("");

    private final String code;

    private PortSide(final String code)
    {
        this.code = code;
    }

    public final String getCode()
    {
        return code;
    }

    /**
     * Any other code, null included, gives NONE.
     */
    public static PortSide fromCode(String code)
    {
        if ("a".equals(code)) return FIRST;
        if ("b".equals(code)) return SECOND;
        return NONE;
    }

    /**
     * Returns only the two real sides, leaving NONE out, in a new array on each call.
     */
    public static PortSide[] values()
    {
        return new PortSide[]{FIRST, SECOND};
    }
}
