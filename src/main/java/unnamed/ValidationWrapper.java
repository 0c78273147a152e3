/*
 * Wraps a FilterType as a Range so it can be compared by value: two wrappers are equal when their
 * validators are equal or both null.
 */
package unnamed;

public final class ValidationWrapper implements Range
{
  private final FilterType _validation;

  public ValidationWrapper(FilterType validation)
  {
    _validation = validation;
  }

  /**
   * Two wrappers are equal when they hold equal validators; hashCode is consistent with equals.
   */
  public final boolean equals(Object obj)
  {
		// A null validator equals only another wrapper whose validator is also null.
		return ( this == obj ) ||
				( ( obj instanceof ValidationWrapper ) &&
				  ( ( _validation == null ) ? ( ( (ValidationWrapper) obj )._validation == null )
				                            : _validation.equals( ( (ValidationWrapper) obj )._validation ) ) );
  }

  public final int hashCode()
  {
    return ( _validation == null ) ? 0 : _validation.hashCode();
  }

  public final FilterType getValidation()
  {
    return _validation;
  }
}
