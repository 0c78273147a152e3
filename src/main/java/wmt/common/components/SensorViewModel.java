/*
 * Contract for threshold editing: a number format plus lower and upper spinner models, with the
 * sensor's protection type and range settings behind them.
 */
package wmt.common.components;

import java.text.DecimalFormat;

import unnamed.ProtectionInfo;
import unnamed.BigDecimalSpinnerModel;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.ServiceAvailability;

public interface SensorViewModel
    extends ServiceAvailability
{
    DecimalFormat getFormat();

    BigDecimalSpinnerModel getLowerModel();

    BigDecimalSpinnerModel getUpperModel();

    ProtectionType getSensorInfo();

    ProtectionInfo getRangeSettings();
}
