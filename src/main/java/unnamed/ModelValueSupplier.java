package unnamed;

/**
 * Supplies the current value of something a publisher shows.
 */
public interface ModelValueSupplier
{
    Object getValue();
}
