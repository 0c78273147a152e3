package unnamed;

import wmt.common.components.ComponentView;
import wmt.common.components.LinkType;
import wmt.common.components.PeriodDataDesc;
import wmt.common.components.Protection;

/**
 * Builds the component view and gives one calculator per rule. Each rule getter returns a new
 * instance on every call.
 */
public class PortalComponentFactory implements ElementAccessor {

    private CalendarProvider rootComponent;
    private StateValueProvider stateBinding;
    private RangeHighlightPainter layoutModel;

    /**
     * With this constructor all fields stay null, so getRoot, getState and getLayoutView return
     * null.
     */
    public PortalComponentFactory() {
    }

    public PortalComponentFactory(final CalendarProvider rootComponent) {
        stateBinding = new StateValueProvider();
        layoutModel = new RangeHighlightPainter(new PeriodDataDesc(LinkType.SIXTH_KIND, Protection.NONE));
        this.rootComponent = rootComponent;
    }

    public ComponentView getLayoutView() {
        return layoutModel;
    }

    // The ElementAccessor forms: selector, anchor and group are the layout view, state and filter.
    public ComponentView getSelector() {
        return getLayoutView();
    }

    public RateCalculator2 getAnchor() {
        return getState();
    }

    public RateCalculator2 getGroup() {
        return getFilter();
    }

    /** No bounds or title series; callers handle null. */
    public RateCalculator2 getBounds() {
        return null;
    }

    public RateCalculator2 getTitle() {
        return null;
    }

    public RateCalculator2 getState() {
        return stateBinding;
    }

    public RateCalculator2 getAdcFormat() {
        return Formatters.ADC_FORMAT;
    }

    public RateCalculator2 getSvFormat() {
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

    public RateCalculator2 getLabel() {
        return new RatioCalculator(RuleRegistry.RULE_A);
    }

    public RateCalculator2 getValue() {
        return new RatioCalculator(RuleRegistry.RULE_B);
    }

    public RateCalculator2 getMin() {
        return new RatioCalculator(RuleRegistry.RULE_C);
    }

    public RateCalculator2 getMax() {
        return new RatioCalculator(RuleRegistry.RULE_D);
    }

    public RateCalculator2 getStep() {
        return new RatioCalculator(RuleRegistry.RULE_E);
    }

    public RateCalculator2 getDefault() {
        return new RatioCalculator(RuleRegistry.RULE_F);
    }

    public RateCalculator2 getHint() {
        return new RatioCalculator(RuleRegistry.RULE_G);
    }

    public RateCalculator2 getUnit() {
        return new RatioCalculator(RuleRegistry.RULE_H);
    }

    public RateCalculator2 getEnabled() {
        return new RatioCalculator(RuleRegistry.RULE_I);
    }

    public RateCalculator2 getVisible() {
        return new RatioCalculator(RuleRegistry.RULE_J);

    }

    public RateCalculator2 getWidth() {
        return new RatioCalculator(RuleRegistry.RULE_K);
    }

    public RateCalculator2 getHeight() {
        return new RatioCalculator(RuleRegistry.RULE_L);
    }

    public RateCalculator2 getOffset() {
        return new RatioCalculator(RuleRegistry.RULE_M);
    }

    public RateCalculator2 getScale() {
        return new RatioCalculator(RuleRegistry.RULE_N);
    }

    public RateCalculator2 getColor() {
        return new RatioCalculator(RuleRegistry.RULE_O);
    }

    public RateCalculator2 getOrder() {
        return new RatioCalculator(RuleRegistry.RULE_P);
    }

    /**
     * No filter rule applies here, so this getter returns null, unlike the other rule getters.
     */
    public RateCalculator2 getFilter() {
        return null;
    }

    public RateCalculator2 getSource() {
        return new RatioCalculator(RuleRegistry.RULE_Q);
    }

    public RateCalculator2 getTarget() {
        return new RatioCalculator(RuleRegistry.RULE_R);
    }
}
