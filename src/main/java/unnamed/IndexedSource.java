/*
 * Source of integer indices, each updated within a transaction.
 */
package unnamed;

public interface IndexedSource
{

    public abstract void update(Transaction transaction, int i, ContextIdentifier context);

    public abstract Integer[] getIndices();
}
