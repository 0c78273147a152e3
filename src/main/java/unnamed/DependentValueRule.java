package unnamed;

/**
 * Resolves rows for attributes.
 * 
 */
public interface DependentValueRule
{
    /**
     * Returns the row for the given attribute and value.
     */
    public portal.publishers.Row resolve( portal.publishers.Attribute source, Object fieldIndex );
    
}
