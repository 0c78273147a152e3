/*
 * Service-availability contract for a primary OspfArea and a secondary DisplayMode, each with a
 * setter that takes an extra boolean, plus an enabled flag and a setter for two flags.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface ToggleStateSource extends ServiceAvailability {
    OspfArea getPrimary();
    void setPrimary(OspfArea primary, boolean secondary);
    DisplayMode getSecondary();
    void setSecondary(DisplayMode secondary, boolean strobe);
    boolean isEnabled();
    void setFlags(boolean nodes, boolean circuits);
}
