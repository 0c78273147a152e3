package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * Stores and retrieves binary data by key.
 */
public interface BinaryStore extends ServiceAvailability {
    /**
     * Stores binary data under the given key.
     *
     * @param key   key of the entry
     * @param bytes the data to store
     *
     * @see #load(Key)
     */
    public void store(Key key, byte[] bytes);

    /**
     * Returns the binary data stored under the given key.
     *
     * @param key the key of the entry
     * @return the stored data
     *
     * @see #store(Key, byte[])
     */
    public byte[] load(Key key);

    /**
     * Declared as boolean despite the name; this interface gives no contract for it.
     */
    public boolean count();
}
