package unnamed;

/**
 * Makes the message choice entry for a code that no choice was registered for: it has the given
 * name, an empty description and the default icon.
 */
final class MessageChoiceFactory extends EnumerationFactory
{
    public final EncodedEnumeration create(String name, int code)
    {
        return new MessageChoice(name, code);
    }
}
