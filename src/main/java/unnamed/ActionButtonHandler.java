package unnamed;

import portal.publishers.ParameterSet;

/**
 * Shows the panel's action hint while no unit of the set is enabled.
 */
final class ActionButtonHandler implements StateCheck {
    private final ParameterSet units;

    ActionButtonHandler(EthernetSettingsPanel panel, ParameterSet units) {
        this.units = units;
    }

    public final boolean evaluate() {
        // countEnabled starts at one, so one means no enabled unit.
        return this.units.isBound() && CountTrueFunction.countEnabled(this.units) == 1;
    }
}
