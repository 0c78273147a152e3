/*
 * Immutable query settings: a name, five booleans, a limit and an offset. The public constructor
 * always starts the offset at 0. Each with method copies every field into a new instance through
 * the private constructor, changing only one value.
 */
package unnamed;

public final class QueryOptions
{
	final boolean flagA;
	final boolean flagB;
    final boolean flagC;
	final int limit;
	final boolean flagE;
    final boolean flagF;
    final String name;
    final int offset;
    
    /**
     * Starts the offset at 0; note that the flagD argument fills the flagA field.
     */
    public QueryOptions(
            String name,
            boolean flagD,
            boolean flagB,
            boolean flagC, 
            boolean flagE,
            int limit,
            boolean flagF)
    {   
        this(name, flagD, flagB, flagC, flagE, limit, flagF, 0);
    }
    
    /**
     * Creates a query with the specified name.
     */
    private QueryOptions(
            String name,
            boolean flagD,
            boolean flagB,
            boolean flagC,
            boolean flagE,
            int limit,
            boolean flagF,
            int offset)
    {
        this.name = name;
        this.flagA = flagD;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagE = flagE;
        this.limit = limit;
        this.flagF = flagF;
        this.offset = offset;
    }
    
    /**
     * Returns a default set of options.
     */
    public static QueryOptions defaultOptions()
    {
        // The name is null, the limit is 0, flagB is false, and flagA, flagC, flagE and flagF are
        // true.
        return new QueryOptions(null, true, false, true, true, 0, true);
    }
    
    public static QueryOptions readOnlyOptions()
    {
        // Same as defaultOptions except that flagC is false.
        return new QueryOptions(null, true, false, false, true, 0, true);
    }
    
    /**
     * This goes through the private constructor, so the offset is copied rather than reset
     * to 0.
     */
    public final QueryOptions withoutFlagF()
    {
        return new QueryOptions(
            this.name,
            this.flagA,
            this.flagB,
            this.flagC,
            this.flagE,
            this.limit,
            false,
            this.offset);
    }
    
    public final QueryOptions withFlagBTrue()
    {
        return new QueryOptions(
                this.name,
                this.flagA,
                true,
                this.flagC,
                this.flagE,
                this.limit,
                this.flagF,
                this.offset);
    }
    
    /**
     * The only way to get a non-zero offset; all other fields carry over unchanged.
     */
    public final QueryOptions withOffset(int offset)
    {
        return new QueryOptions(
                this.name,
                this.flagA,
                this.flagB,
                this.flagC,
                this.flagE,
                this.limit,
                this.flagF,
                offset);
    }
}
