/*
 * A BaseOperation whose calls go through an AsyncCallHandler built on the given scope source, with
 * the value source and listener passed unchanged to the base class.
 */
package unnamed;

import portal.publishers.PublisherSource;

public final class ScopeOperation
  extends BaseOperation
{
  public ScopeOperation(ScopeSource paramScopeSource, PublisherSource paramValueSource, OperationListener paramOperationListener)
  {
    super(new AsyncCallHandler(paramScopeSource), paramValueSource, paramOperationListener);
  }
}
