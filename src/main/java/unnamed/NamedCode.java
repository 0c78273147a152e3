package unnamed;

/**
 * Base class for basic String-name/int-code pair data structure. 
 */
public abstract class NamedCode
{
  // the string
  private final String name;

  // the int
  private final int code;

  /**
   * Controlled constructor for subclassing.
   *
   * @param name - an identifier for this value
   * @param code - this value's int representation
   */
  protected NamedCode(final String name, final int code)
  {
    // A null name is rejected, so toString never returns null.
    Preconditions.requireNonNull(name);
    this.name = name;
    this.code = code;
  }

  /**
   * Returns the int value represented by this <code>NamedCode</code>.
   *
   * @return the int code
   */
  public final int getCode()
  { return(code); }

  /**
   * Returns the name of this pair.
   *
   * @return a String
   */
  public String toString()
  { return(name); }
}
