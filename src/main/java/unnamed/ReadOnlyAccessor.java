/*
 * Base accessor whose getValue throws UnsupportedOperationException unless a subclass overrides
 * it.
 */
package unnamed;

public abstract class ReadOnlyAccessor
{

    public ReadOnlyAccessor()
    {
    }

    public Object getValue(wmt.common.framework.NamedModel instance)
    {
        throw new UnsupportedOperationException("Unsupported Operation Get");
    }
}
