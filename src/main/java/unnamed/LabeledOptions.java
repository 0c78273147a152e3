/*
 * Holds a name and the array of values given at construction. getValues returns that same array,
 * not a copy.
 */
package unnamed;

public final class LabeledOptions
{
    private String   name;
    private String[] values;
    
    public LabeledOptions( final String name, final String... values )
    {
        this.name = name;
        this.values = values;
    }
    
    public final String[] getValues()
    {
        return this.values;
    }
    
    public final String getName()
    {
        return this.name;
    }
}
