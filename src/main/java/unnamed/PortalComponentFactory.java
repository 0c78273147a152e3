/*
 * Serves an ElementAccessor's calculators. The state binding and the layout view are built once
 * per factory, and the ADC and SV formats are shared constants. Bounds, title and filter are null,
 * and each rule getter builds a new RatioCalculator over its own RuleRegistry rule.
 */
package unnamed;

import wmt.common.components.ComponentView;
import wmt.common.components.LinkType;
import wmt.common.components.PeriodDataDesc;
import wmt.common.components.Protection;

public class PortalComponentFactory implements ElementAccessor {

    private CalendarProvider rootComponent;
    private StateValueProvider stateBinding;
    private RangeHighlightPainter layoutModel;

    /**
     * Leaves every field null, so getLayoutView, getSelector, getState, getAnchor and getRoot
     * return null.
     */
    public PortalComponentFactory() {
    }

    public PortalComponentFactory(final CalendarProvider rootComponent) {
        stateBinding = new StateValueProvider();
        // One view per factory, for the sixth link kind with no protection.
        layoutModel = new RangeHighlightPainter(new PeriodDataDesc(LinkType.SIXTH_KIND, Protection.NONE));
        // rootComponent is stored as given; getRoot returns it unchanged.
        this.rootComponent = rootComponent;
    }

    public ComponentView getLayoutView() {
        return layoutModel;
    }

    // The ElementAccessor forms: selector, anchor and group are the layout view, state and filter.
    public ComponentView getSelector() {
        return getLayoutView();
    }

    public RowValueCalculator getAnchor() {
        return getState();
    }

    /**
     * getFilter returns null, so the group is null too.
     */
    public RowValueCalculator getGroup() {
        return getFilter();
    }

    /** No bounds or title series; callers handle null. */
    public RowValueCalculator getBounds() {
        return null;
    }

    public RowValueCalculator getTitle() {
        return null;
    }

    /**
     * Returns the one StateValueProvider made in the constructor; getAnchor returns the same
     * object.
     */
    public RowValueCalculator getState() {
        return stateBinding;
    }

    /**
     * Both format getters return shared Formatters constants rather than new instances.
     */
    public RowValueCalculator getAdcFormat() {
        return Formatters.ADC_FORMAT;
    }

    public RowValueCalculator getSvFormat() {
        return Formatters.SV_FORMAT;
    }

    /**
     * Wraps the factory in a NegatedHook.
     */
    public static StateCheck wrapFactory(final StateCheck providerFactory) {
        return new NegatedHook(providerFactory);
    }

    public CalendarProvider getRoot() {
        return rootComponent;
    }

    /**
     * The rule getters run in declaration order from RULE_A for getLabel to RULE_R for getTarget,
     * one rule each; getFilter sits between them and has none. Each call builds a new calculator,
     * so repeated calls never return the same instance.
     */
    public RowValueCalculator getLabel() {
        return new RatioCalculator(RuleRegistry.RULE_A);
    }

    public RowValueCalculator getValue() {
        return new RatioCalculator(RuleRegistry.RULE_B);
    }

    public RowValueCalculator getMin() {
        return new RatioCalculator(RuleRegistry.RULE_C);
    }

    public RowValueCalculator getMax() {
        return new RatioCalculator(RuleRegistry.RULE_D);
    }

    public RowValueCalculator getStep() {
        return new RatioCalculator(RuleRegistry.RULE_E);
    }

    public RowValueCalculator getDefault() {
        return new RatioCalculator(RuleRegistry.RULE_F);
    }

    public RowValueCalculator getHint() {
        return new RatioCalculator(RuleRegistry.RULE_G);
    }

    public RowValueCalculator getUnit() {
        return new RatioCalculator(RuleRegistry.RULE_H);
    }

    public RowValueCalculator getEnabled() {
        return new RatioCalculator(RuleRegistry.RULE_I);
    }

    public RowValueCalculator getVisible() {
        return new RatioCalculator(RuleRegistry.RULE_J);

    }

    public RowValueCalculator getWidth() {
        return new RatioCalculator(RuleRegistry.RULE_K);
    }

    public RowValueCalculator getHeight() {
        return new RatioCalculator(RuleRegistry.RULE_L);
    }

    public RowValueCalculator getOffset() {
        return new RatioCalculator(RuleRegistry.RULE_M);
    }

    public RowValueCalculator getScale() {
        return new RatioCalculator(RuleRegistry.RULE_N);
    }

    public RowValueCalculator getColor() {
        return new RatioCalculator(RuleRegistry.RULE_O);
    }

    public RowValueCalculator getOrder() {
        return new RatioCalculator(RuleRegistry.RULE_P);
    }

    public RowValueCalculator getFilter() {
        return null;
    }

    public RowValueCalculator getSource() {
        return new RatioCalculator(RuleRegistry.RULE_Q);
    }

    public RowValueCalculator getTarget() {
        return new RatioCalculator(RuleRegistry.RULE_R);
    }
}
