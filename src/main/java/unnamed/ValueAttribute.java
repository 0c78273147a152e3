package unnamed;

/**
 * A text attribute of a device object (versions and file names), sent as its characters.
 */
public class ValueAttribute extends OctetStringAttribute
{
    public ValueAttribute(ContextIdentifier context, syviza.definition.ObjectDef definition, int size)
    {
        super(context, definition, size);
    }
}
