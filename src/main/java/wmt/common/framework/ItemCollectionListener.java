/*
 * Callback interface; its one method receives the ItemCollection whose status changed.
 */
package wmt.common.framework;

public interface ItemCollectionListener {

    public abstract void statusChanged(ItemCollection collection);
}
