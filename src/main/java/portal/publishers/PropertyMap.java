package portal.publishers;

/**
 * The values of the properties of one item, by key.
 */
public interface PropertyMap {

    /**
     * @return The value under the key, or null when there is none.
     */
    Object get(Object key);
}
