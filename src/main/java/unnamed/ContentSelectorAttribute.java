/*
 * An attribute that always reports itself as not set.
 */
package unnamed;

import portal.publishers.Attribute;

final class ContentSelectorAttribute implements Attribute
{
    ContentSelectorAttribute( TributaryPanel panel )
    {
    }

    public final boolean isSet()
    {
        return false;
    }
}
