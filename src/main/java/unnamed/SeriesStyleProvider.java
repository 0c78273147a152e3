package unnamed;

import wmt.common.components.RingStyle;

/**
 * What a series renderer draws: the style of the series, the formatter of its values and the
 * source of its value at each row.
 */
public interface SeriesStyleProvider {

    RingStyle getStyle();

    ScaledFormatter getFormatter();

    RowValueCalculator getValueSource();
}
