package unnamed;

public final class ValidationWrapper implements Range
{
  private final IpValidator _validation;

  public ValidationWrapper(IpValidator validation)
  {
    _validation = validation;
  }

  /**
   * Any two wrappers are equal whatever validators they hold; hashCode is not overridden.
   */
  public final boolean equals(Object obj)
  {
		return ( this == obj ) ||
				( ( obj instanceof ValidationWrapper ) );
  }

  public final IpValidator getValidation()
  {
    return _validation;
  }
}
