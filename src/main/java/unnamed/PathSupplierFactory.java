/*
 * Creates an OptionSelectorModel per host, each sharing the route table and listener given at
 * construction.
 */
package unnamed;

public final class PathSupplierFactory implements DataSupplierFactory
{
  private ValueListener config;
  private RouteTable store;

  public PathSupplierFactory(RouteTable store, ValueListener config)
  {
    this.store = store;
    this.config = config;
  }

  public final DataSupplier create(IntValue host)
  {
    return new OptionSelectorModel(store, config, host);
  }
}
