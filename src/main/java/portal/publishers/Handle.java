package portal.publishers;

/**
 * Marks an object that stands for a table or value kept on the device; see unnamed.DeviceHandle
 * for what such handles offer.
 */
public interface Handle {
}
