package portal.publishers;

public interface ResettableOperator extends Publisher {
  Object getResult();
  void reset();

  /** Same as {@link #isEditable}. */
  default boolean isEnabled() {
    return isEditable();
  }

  /** True while the value set differs from the result (an update is still pending). */
  default boolean needsUpdate() {
    Object value = getValue();
    return value == null ? getResult() != null : !value.equals(getResult());
  }
}
