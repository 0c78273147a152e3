/*
 * Marker interface that adds no members to the framework's ProtectedPair type.
 */
package unnamed;

public interface ModelAware extends wmt.common.framework.ProtectedPair {

}
