package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * Data source whose mode can be changed.
 */
public interface ChangeableDataSource extends ServiceAvailability {


    /**
     * Gets the error rate type.
     */
    ErrorRateType getErrorRateType();

    /**
     * Sets the error rate type
     * @param errorRateType ErrorRateType
     */
    void setErrorRateType(ErrorRateType errorRateType);

    /**
     * Gets the data source's mode.
     * @return Mode
     */
    BerMode getBerMode();

    /**
     * Sets the data source's mode.
     * @param mode Mode
     */
    void setBerMode(BerMode mode);
}
