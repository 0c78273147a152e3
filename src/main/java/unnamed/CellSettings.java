package unnamed;

public interface CellSettings {

  /**
   * Returns true if the given value is valid.
   */
  boolean validate(String value);

  /**
   * Returns the value associated with this object.
   */
  String getValue();
}
