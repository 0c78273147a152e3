package unnamed;

import portal.publishers.Dependency;

/**
 * provides access to the elements of a view item.
 */
public interface ItemData extends Dependency {
    /**
     * Index range and bounds are those given by getStartIndex and getEndIndex.
     */
    Object getElement(int i);

    int size();

    int getStartIndex();

    int getEndIndex();
}
