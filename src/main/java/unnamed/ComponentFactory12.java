package unnamed;

public interface ComponentFactory12 {

  /**
   * Builds the operation against the scope it is given.
   */
  portal.publishers.TwoWayOperation createView(Scope factory);

}
