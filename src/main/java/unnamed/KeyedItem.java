package unnamed;

/**
 * A base class whose instances are equal when they share the same class and the same key instance.
 */
public abstract class KeyedItem
    implements portal.publishers.TwoWayOperation
{
    public KeyedItem(wmt.common.framework.ContextId key)
    {
        this.key = key;
    }

    public boolean equals(Object object)
    {
        // The exact class must match, so subclasses never equal each other even with the same key.
        if(object == null || object.getClass() != getClass())
            return false;
        // Keys compare by identity, while hashCode uses the key's own hashCode; equal items
        // therefore always hash alike.
        return key == ((KeyedItem)object).key;
    }

    public int hashCode()
    {
        // A null key throws here.
        return key.hashCode();
    }

    private final wmt.common.framework.ContextId key;

}
