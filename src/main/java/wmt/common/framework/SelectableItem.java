package wmt.common.framework;

/**
 * An item that can be checked or unchecked in a list or tree.
 */
public interface SelectableItem {

    /** Returns whether the item is checked. */
    boolean isSelected();
}
