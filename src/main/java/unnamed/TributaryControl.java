/*
 * Declares control of a multi-tributary service on top of service availability: per-tributary
 * activity, active, locked and checked flags, and a failure detection setting.
 */
package unnamed;

/**
 * Control of a service with a number of tributaries.
 */
public interface TributaryControl extends wmt.common.framework.ServiceAvailability
{
    public boolean isTributaryActive(int t);

    public void setActive(boolean active);

    public boolean count();

    public void setLocked(boolean b);

    public FailureDetectionMode getSetting();

    public void setSetting(FailureDetectionMode value);

    public boolean isChecked();

    void setChecked(boolean col);

    public boolean isEnabled();
}
