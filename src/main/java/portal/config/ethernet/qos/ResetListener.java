package portal.config.ethernet.qos;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

import unnamed.Pair;

/**
 * Writes the chosen policer settings into the editor's one-row table: whether the policer is used,
 * then the settings themselves.
 */
final class ResetListener implements RunnableOperands {
    private final PolicerConfigPanel owner;
    private final PolicerSettings settings;

    ResetListener(PolicerConfigPanel owner, PolicerSettings settings) {
        this.owner = owner;
        this.settings = settings;
    }

    public void run() {
        owner.table.setValue(0, owner.table.used(), Boolean.valueOf(settings.isEnabled()));
        settings.apply(Pair.create(owner.table, Integer.valueOf(0)));
    }

    public Operand[] getOperands() {
        return new Operand[] {owner.table};
    }
}
