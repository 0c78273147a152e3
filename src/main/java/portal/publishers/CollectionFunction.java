package portal.publishers;

/**
  * Wraps the specified collection and publishes it as a panel.
  */
final class CollectionFunction implements ExpressionFunction
{

    /**
     * Creates a new collection wrapper.
     *
     * @param series        The attribute of the panel.
     * @param collection    The collection to wrap.
     */
    CollectionFunction (Attribute series, Publisher collection)
    {
        this.attribute = series;
        this.source = collection;
    } //constructor

    /**
     * The collection to publish.
     */
    private Publisher source;

    /**
     * The attribute to display for the collection.
     */
    private Attribute attribute;

    /**
     * Returns the value to publish as the panel. This will be the collection that will be wrapped
     * in the panel.
     *
     * @param operands          The operands to evaluate the function for (ignored).
     * @return The panel to publish.
     */
    public final Object evaluate (Publisher[] operands)
    {
        // Each evaluation wraps the collection's current value in a new one-column Row.
        return new Row (this.attribute, this.source.getValue ());
    } //evaluate()

} //class CollectionFunction
