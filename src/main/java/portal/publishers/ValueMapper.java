/*
 * Maps one object to another through its single abstract method, so a lambda can implement it.
 */
package portal.publishers;

public interface ValueMapper
{
    public abstract Object map(Object obj);
}
