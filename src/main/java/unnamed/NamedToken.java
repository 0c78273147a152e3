package unnamed;

/**
 * This class is a simple holder of a contextual name.
 * 
 */
public final class NamedToken
{
  /**
   * Contextual name.
   */
  private final String value;

  /**
   * Creates a new name token.
   * @param option Contextual name.
   */
  public NamedToken(String option)
  {
    super();

    // Null names are rejected, so getValue never returns null.
    Preconditions.requireNonNull(option);
    value = option;
  }

  /**
   * Returns the textual name.
   * @return Contextual name.
   */
  public final String getValue()
  {
    return value;
  }
}
