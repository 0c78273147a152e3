/*
 * Builds a FrameEnumeration for each label and key passed in.
 */
package unnamed;

/**
 * Constructs frame enumeration objects.
 */
final class FrameFactory
    extends EnumerationFactory
{
    public final EncodedEnumeration create(String label, int key)
    {
        return new FrameEnumeration(label, key);
    }
}
