package unnamed;

/**
 * Supplies the current value of something a publisher shows.
 */
public interface ValueSupplier3
{
    Object getValue();
}
