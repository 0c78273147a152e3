package unnamed;

import wmt.common.components.RingStyle;

/**
 * What a marker row draws: its style, and the source of its value at each index (an index with a
 * value above zero gets a bar).
 */
public interface MarkerModel
{
    RingStyle getStyle();

    RowValueCalculator getDataSource();
}
