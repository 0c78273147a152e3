package unnamed;

public final class ValidationWrapper implements Range
{
  private final FilterType _validation;

  public ValidationWrapper(FilterType validation)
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

  public final FilterType getValidation()
  {
    return _validation;
  }
}
