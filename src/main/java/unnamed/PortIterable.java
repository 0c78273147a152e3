package unnamed;

import java.util.Iterator;

/**
 * This interface defines the contract which has to be supplied with all implementing
 * descendant instances. Instances implementing this interface have to be able to return
 * their currently held elements in an instance of Iterator.
 */
public interface PortIterable {
    /**
     * Gives an iterator holding all elements held by the iterating instance.
     *
     * @return an object of type Iterator, containing all the elements held by the
     *         implementing instance
     */
    Iterator iterator();
}
