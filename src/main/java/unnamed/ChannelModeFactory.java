/*
 * Builds each indexed value as a ChannelMode that carries the given name and index.
 */
package unnamed;

/**
 * Factory for {@link ChannelMode} values.
 * 
 */
final class ChannelModeFactory extends IndexedValueFactory
{   
    @Override
    public EncodedEnumeration createValue(final String name, final int enumIndex)
    {
        return new ChannelMode(name, enumIndex);
    }
};
