/*
 * Builds a two-way operation bound to the Scope passed in.
 */
package unnamed;

public interface ScopedOperationFactory {

  portal.publishers.TwoWayOperation createView(Scope factory);

}
