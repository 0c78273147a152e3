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

  /** The text fields ask through these names: validity, and the description shown when invalid. */
  default boolean isValid(String value) { return validate(value); }

  default String getMessage() { return getValue(); }

  default String getErrorMessage() { return getValue(); }
}
