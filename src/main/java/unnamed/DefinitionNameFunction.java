/*
 * Publisher function returning the name of the ObjectDef currently held by the publisher passed at
 * construction; the apply argument is ignored, so the result depends on that one source only.
 */
package unnamed;

final class DefinitionNameFunction
        implements portal.publishers.PublisherFunction
{
    private portal.publishers.Publisher source;

    DefinitionNameFunction(SettingsPanel settings, portal.publishers.Publisher publisher)
    {
        source = publisher;
    }

    public final Object apply(portal.publishers.Publisher apublisher[])
    {
        DefinitionNameFunction definitionNameFunction = this;
        // Throws ClassCastException unless the source holds an ObjectDef.
        return ((syviza.definition.ObjectDef)source.getValue()).getName();
    }
}
