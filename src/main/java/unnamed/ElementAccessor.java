package unnamed;

import wmt.common.components.ComponentView;

/**
 * Hands out the calculators that a traffic chart draws, one per series, plus the time base and the
 * selector drawn above them. Getters may return null for a series the source does not have.
 */
public interface ElementAccessor {
    CalendarProvider getRoot();
    ComponentView getSelector();
    RowValueCalculator getAnchor();
    RowValueCalculator getLabel();
    RowValueCalculator getValue();
    RowValueCalculator getMin();
    RowValueCalculator getMax();
    RowValueCalculator getStep();
    RowValueCalculator getHeight();
    RowValueCalculator getDefault();
    RowValueCalculator getHint();
    RowValueCalculator getUnit();
    RowValueCalculator getEnabled();
    RowValueCalculator getVisible();
    RowValueCalculator getWidth();
    RowValueCalculator getOffset();
    RowValueCalculator getScale();
    RowValueCalculator getColor();
    RowValueCalculator getOrder();
    RowValueCalculator getGroup();
    RowValueCalculator getSource();
    RowValueCalculator getTarget();
    RowValueCalculator getBounds();
    RowValueCalculator getTitle();
}
