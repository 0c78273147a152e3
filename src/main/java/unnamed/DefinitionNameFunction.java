package unnamed;

final class DefinitionNameFunction
        implements portal.publishers.PublisherFunction
{
    private portal.publishers.ValuePublisher source;

    /**
     * The settings panel argument is accepted but never stored.
     */
    DefinitionNameFunction(SettingsPanel settings, portal.publishers.ValuePublisher publisher)
    {
        source = publisher;
    }

    public final Object apply(portal.publishers.ValuePublisher apublisher[])
    {
        DefinitionNameFunction definitionNameFunction = this;
        // Throws ClassCastException unless the source holds a DefinitionEntry.
        return ((syviza.definition.DefinitionEntry)source.getValue()).getName();
    }
}
