package unnamed;

/**
 * Adds a validity check to service availability.
 */
public interface Validatable extends wmt.common.framework.ServiceAvailability
{
  /**
   * Returns whether the underlying data is valid.
   *
   * @return true if this object is valid
   */
  boolean isValid();
}
