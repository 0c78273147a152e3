/*
 * Named, readiness-checked service that exposes a double value together with a DecimalFormat for
 * it.
 */
package wmt.common.sensormodels;

import java.text.DecimalFormat;

import wmt.common.framework.NamedModel;
import wmt.common.framework.ReadinessCheck;
import wmt.common.framework.ServiceAvailability;

public interface DoubleValueInterface
    extends ReadinessCheck, NamedModel, ServiceAvailability
{

    public abstract double getDoubleValue();
    public abstract DecimalFormat getFormat();

}
