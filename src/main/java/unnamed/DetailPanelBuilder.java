package unnamed;

import syviza.definition.AccessLevel;

/**
 * Builds the detail panels; here the privilege test that the panel filters use.
 */
public final class DetailPanelBuilder {

    private DetailPanelBuilder() {
    }

    /**
     * True when the access level carries the privileged flag, as the user management panel tests
     * it; no level is not privileged.
     */
    public static boolean isPrivileged(AccessLevel level) {
        return level != null && wmt.common.app.SecuritySettings.isFlag4112(level.getCode());
    }

    /**
     * True for the adaptive modulations, whose bandwidth the detail panel shows with the
     * privileged prefix (a rate the link reaches at best).
     */
    public static boolean isPrivileged(syviza.definition.ModulationType modulation) {
        return modulation == syviza.definition.ModulationType.adaptive || modulation == syviza.definition.ModulationType.adaptiveAlt;
    }

    /** The split between the channel list and the selected channel's details. */
    final Splitter splitter = new Splitter();

    /**
     * A split pane whose divider can be moved only while there are details to show
     * (DetailLabelUpdater), and put back to the parts' preferred sizes (ResetAction).
     */
    static final class Splitter {
        final javax.swing.JSplitPane pane = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);

        void setActive(boolean active) {
            pane.setEnabled(active);
        }

        void reset() {
            pane.resetToPreferredSizes();
        }
    }

    /** The link's capacity settings the details describe (count, modulation, capacity, selected rows). */
    RadioModulationHub helper;
    /** The tributary count (a Decimal) a capacity without a name of its own is labelled with. */
    portal.publishers.Publisher visibleFlag;
    /** The tributaries' line encoding (an EncodingEnum), which the capacity's bit rate must support. */
    portal.publishers.Publisher selectedItems;
    /** The number of selected rows from which only selected rows apply (ThresholdFilter; a Decimal). */
    portal.publishers.Publisher headerValue;
    /** The link's transmit frequency (a Decimal). */
    portal.publishers.Publisher frequency;
    /** Whether a frequency lies in the selected band's transmit range (an {@link Applicability}). */
    portal.publishers.Publisher applicability;

    /**
     * The parts of a scope's details. Guesses: the tributary count is the hub's count setting, the
     * encoding TRIB_ENCODING, the limit MAX_SELECTED_COUNT, the frequency the transmit frequency.
     */
    DetailPanelBuilder(Scope scope) {
        helper = new RadioModulationHub(scope);
        visibleFlag = helper.getCountSource();
        selectedItems = scope.getMappedPublisher(syviza.definition.ObjectIds.TRIB_ENCODING, EncodingEnum.REGISTRY);
        headerValue = scope.getCachedPublisher(syviza.definition.ProtocolDefinitions.MAX_SELECTED_COUNT);
        frequency = DecimalConstants.access$1000(scope);
        final portal.publishers.Publisher range = DecimalConstants.getFrequencyRange(scope);
        applicability = new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
            public Object evaluate(portal.publishers.Publisher[] operands) {
                final BigDecimalRange edges = (BigDecimalRange) range.getValue();
                return new Applicability() {
                    public boolean applies(Object value) {
                        if (edges == null || value == null) {
                            return false;
                        }
                        final java.math.BigDecimal f = ((Decimal) value).bigDecimalValue();
                        return f.compareTo(edges.getMin()) >= 0 && f.compareTo(edges.getMax()) <= 0;
                    }
                };
            }
        }, range);
    }
}
