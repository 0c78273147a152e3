package unnamed;

import java.util.List;

import portal.publishers.Publisher;

/**
 * A named group of report values (cells) with a publisher per cell, as seen by the views that
 * merge and plot the cells; every {@link Controllable} is one.
 */
public interface Item {

    /** The group's display name. */
    String getName();

    /** The cells (FormattedValue) of the group. */
    List getItems();

    /** The publisher of a cell of the group, or null. */
    Publisher getPublisher(FormattedValue cell);

    /** Same as {@link #getItems}. */
    default List getCells() {
        return getItems();
    }

    /** Same as {@link #getPublisher}. */
    default Publisher publisherOf(FormattedValue cell) {
        return getPublisher(cell);
    }

    /** The key the group is known by: its name. */
    default Object getKey() {
        return getName();
    }
}
