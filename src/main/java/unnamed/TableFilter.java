package unnamed;

/**
 * A filter added to a tabbed view's table model; the model keeps the filters in the order added.
 */
public interface TableFilter
{
}
