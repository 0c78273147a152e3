package unnamed;

import portal.publishers.Row;

/**
 * Role: Convert a Row into a single object that represents the row
 */
public interface Transform
{
  /**
   * Converts the row into a single object.
   *
   * @param p The row that needs to be converted.
   * @return Object a single object that represents the table row
   */
  public Object transform(Row p);
}
