package portal.publishers;

import java.util.List;

/**
  * Transforms rows into a list of rows.
  */
public interface RowProvider
{

    /**
     * Transforms the specified rows into other rows.
     *
     * @param r         The rows to transform.
     * @return The transformed rows.
     */
    List transform (Object r);

    /**
     * Transforms the specified rows using the specified key.
     *
     * @param r         The rows to transform.
     * @param key       The key used to identify the rows being transformed.
     * @return The transformed rows.
     */
    List transform (List r, Object key);

    /**
     * Returns all of the dependencies that this transformer has.
     *
     * @return All of the dependencies.
     */
    Dependency[] getDependencies ();

    /**
     * Returns the row limit for this transformer.
     *
     * @return The row limit, or <code>null</code> if there is no row limit.
     */
    Integer getRowLimit ();

} //interface RowProvider
