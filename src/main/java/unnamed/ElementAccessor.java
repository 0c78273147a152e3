package unnamed;

import wmt.common.components.ComponentView;

/**
 * Hands out the calculators that a traffic chart draws, one per series, plus the time base and the
 * selector drawn above them. Getters may return null for a series the source does not have.
 */
public interface ElementAccessor {
    CalendarProvider getRoot();
    ComponentView getSelector();
    RateCalculator2 getAnchor();
    RateCalculator2 getLabel();
    RateCalculator2 getValue();
    RateCalculator2 getMin();
    RateCalculator2 getMax();
    RateCalculator2 getStep();
    RateCalculator2 getHeight();
    RateCalculator2 getDefault();
    RateCalculator2 getHint();
    RateCalculator2 getUnit();
    RateCalculator2 getEnabled();
    RateCalculator2 getVisible();
    RateCalculator2 getWidth();
    RateCalculator2 getOffset();
    RateCalculator2 getScale();
    RateCalculator2 getColor();
    RateCalculator2 getOrder();
    RateCalculator2 getGroup();
    RateCalculator2 getSource();
    RateCalculator2 getTarget();
    RateCalculator2 getBounds();
    RateCalculator2 getTitle();
}
