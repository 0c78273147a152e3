package wmt.common.components;

/**
 * A value recorded for a timeline period, shown only when enabled.
 */
public interface TimelineHighLowValueInterface {
    boolean isEnabled();

    /** @return the value of the period. */
    double getValue();
}
