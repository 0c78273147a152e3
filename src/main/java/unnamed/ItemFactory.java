package unnamed;

final class ItemFactory extends IndexedValueFactory
{
    /**
     * Creates a value for the given record.
     * 
     * @param recordId The ID value.
     * @param index The index of this item in an array.
     * @return The created value.
     */
    public final EncodedEnumeration createValue( String recordId, int index)
    {
        // Every value gets an empty string as its third argument.
        return new ConnectionState( recordId, index, "");
    }
}
