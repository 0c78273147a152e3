package unnamed;

import wmt.common.framework.PhysicalComponent;

/**
 * A controller of software loading that knows the modules chosen to be loaded.
 */
public interface FtpService {

    /** @return The modules chosen for loading. */
    PhysicalComponent[] getSelectedItems();
}
