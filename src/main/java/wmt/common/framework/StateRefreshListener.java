/*
 * Callback interface whose one method, refresh, takes no arguments and returns nothing.
 */
package wmt.common.framework;

public interface StateRefreshListener {

    public abstract void refresh();
}
