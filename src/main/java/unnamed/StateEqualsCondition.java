/*
 * Expression function that reports whether the rate settings model's current state is
 * ModuleHardwareType.IDU300_GE_20X_OPTION.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class StateEqualsCondition implements ExpressionFunction
{
    /**
     * Kept from construction and read at each evaluation, so results follow later changes to the
     * settings.
     */
    private RateSelectionModel stateSource;

    StateEqualsCondition(RateSelectionModel settings)
    {
        stateSource = settings;
    }

    public final Object evaluate(Publisher[] operands)
    {
        StateEqualsCondition self = this;
        // True only while the settings' option is exactly ModuleHardwareType.IDU300_GE_20X_OPTION; operands are
        // ignored.
        return Booleans.valueOf(stateSource.getValueSource().getState() == ModuleHardwareType.IDU300_GE_20X_OPTION);
    }
}
