/*
 * Holds one period's min, max and current value plus a validity flag. The constructor clamps min
 * and max into the range from the fail margin to the error-free threshold, while the value is kept
 * as given.
 */
package wmt.common.components;

import java.text.DecimalFormat;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

/**
 *  @Invariant min>=gssFailMargin, max<=errorFreeSMThreshold
 */
public final class PeriodRslData
    implements TimelineHighLowValueInterface, RowComponent
{

    private static DecimalFormat format = new DecimalFormat();

    static
    {
        // Allows at most one fraction digit, so 3.14 prints as 3.1 and 2.0 prints as 2.
        format.applyPattern("#0.#");
        format.setMaximumFractionDigits(1);
    }

    private double min =0, max =0;
    private double value=0;
    private boolean valid;

    public PeriodRslData()
    {
    }

    public PeriodRslData(double _inputMin, double _inputMax,
                         double _inputValue,
                         double _gssFailMargin, double _errorFreeSMThreshold,
                         boolean _valid)
    {
        this.valid = _valid;
        MacAddressTablePanel.checkTrue(true);
        // For example, with a margin of 10 and a threshold of 40, an input min of 5 becomes
        // max(10, 5) = 10, and an input max of 55 becomes min(40, 55) = 40.
        double _min = Math.min(_errorFreeSMThreshold,
                               Math.max(_gssFailMargin,
                                        _inputMin));
        double _max = Math.max(_gssFailMargin,
                               Math.min(_errorFreeSMThreshold,
                                        _inputMax));
        // These checks hold only when the margin is not above the threshold.
        MacAddressTablePanel.checkTrue(_gssFailMargin<=_min && _min<=_errorFreeSMThreshold);
        MacAddressTablePanel.checkTrue(_gssFailMargin<=_max && _max<=_errorFreeSMThreshold);
        this.min = _min; this.max = _max;
        this.value = _inputValue;
    }

    public boolean isEnabled()
    {
        return valid;
    }

// interface
// TimelineHighLowValueInterface

    public double getMin() { return min; }
    public double getMax() { return max; }
    public double getValue() { return value; }

// Object
    public String toString()
    {
        return "PeriodRslData"+min+" "+value+" "+max;
    }

    public static final ComponentFactory EMPTY = new NumericRowFactory();

}
