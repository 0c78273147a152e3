/*
 * Declares a refreshable collection of named items with ready and active states.
 */
package wmt.common.framework;

public interface ItemCollection {
    void refresh();

    NamedItem[] getItems();

    boolean isReady();

    boolean isActive();
}
