package unnamed;

import wmt.common.framework.FrameworkException;

/**
 * A model that counts something on the device.
 */
public interface CountedSource {
    /** The current count; fails while the model holds no valid value. */
    int getCount() throws FrameworkException;
}
