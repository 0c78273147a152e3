/*
 * Anything that can report a name and its ServiceManager state.
 */
package wmt.common.framework;

public interface NamedStateHolder {
    public String getName();

    public ServiceManager getState();
}
