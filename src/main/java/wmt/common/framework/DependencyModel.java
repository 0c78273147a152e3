/*
 * Service whose dependencies are resolved as a string array for an owner model.
 */
package wmt.common.framework;

public interface DependencyModel extends ServiceAvailability
{
   String[] resolveDependencies(DependencyModel owner);
}
