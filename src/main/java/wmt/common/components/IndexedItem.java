package wmt.common.components;

import wmt.common.framework.ComponentSummary;

/**
 * An item listed by its index and name, with status icons of its parts.
 */
public interface IndexedItem {
    int getIndex();

    /** @return the name, or null or empty when it has none. */
    String getName();

    /** @return the parts whose status icons are shown. */
    ComponentSummary[] getItems();
}
