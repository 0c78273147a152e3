package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * Holds an owner together with a start and end image.
 */
public interface ValueHolder3 extends ServiceAvailability {

    /**
     * Returns the owner of the data.
     *
     * @return the owner.
     */
    LicenseStatus getOwner();

    /**
     * Returns the start value.
     *
     * @return the start value.
     */
    FirmwareImage getStart();

    /**
     * Returns the end value.
     *
     * @return the end value.
     */
    FirmwareImage getEnd();

    /**
     * Sets the start value.
     *
     * @param firmwareImage the new start value.
     */
    void setStart(FirmwareImage firmwareImage);
}
