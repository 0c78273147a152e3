/*
 * Indexed value factory that builds each value as a LinkAggregationMode from the index and name,
 * with both boolean options false.
 */
package unnamed;

final class EntryFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(String name, int index)
    {
        return new LinkAggregationMode(index, name, false, false);
    }

    EntryFactory()
    {
    }
}
