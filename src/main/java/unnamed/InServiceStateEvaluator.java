package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.LedPanelStatus;

/**
 * Gives a report row's service state while its context is in service (the green status of its
 * name row), and -1, the value of a row without a state, in any other status.
 */
final class InServiceStateEvaluator implements ExpressionFunction {

    private final Publisher statusSource;
    private final Publisher stateSource;

    /**
     * The mapper is not stored.
     */
    InServiceStateEvaluator(final ReportRowMapper mapper, final Publisher status, final Publisher state) {
        this.statusSource = status;
        this.stateSource = state;
    }

    public final Object evaluate(final Publisher[] inputs) {
        if (statusSource.getValue() == LedPanelStatus.greenStatus) {
            return stateSource.getValue();
        }
        return Integer.valueOf(-1);
    }
}
