package unnamed;

import wmt.common.framework.FrameworkException;
import wmt.common.framework.ServiceAvailability;

/**
 * A model service that counts something on the device.
 */
public interface CountedSource extends ServiceAvailability {
    /** The current count; fails while the model holds no valid value. */
    int getCount() throws FrameworkException;
}
