package unnamed;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventOID;

/**
 * One alarm of a terminal: its definition, the user's override of its name and severity (may be
 * null), and its current state byte.
 */
public final class AlarmEntry {
    private final AlarmDescriptor definition;
    private final unnamed.AlarmDescriptor override;
    private int state;

    public AlarmEntry(AlarmDescriptor definition, unnamed.AlarmDescriptor override) {
        Preconditions.requireNonNull(definition);
        this.definition = definition;
        this.override = override;
    }

    public final AlarmDescriptor getDefinition() {
        return definition;
    }

    /** Same as {@link #getDefinition()}. */
    public final AlarmDescriptor getAlarmDefinition() {
        return definition;
    }

    public final EventOID getEventOID() {
        return definition.getEventId();
    }

    /** The overriding name when one is set, else the definition's name. */
    public final String getName() {
        if (override != null && override.getName() != null && override.getName().length() > 0) {
            return override.getName();
        }
        return definition.getName();
    }

    /** The overriding severity when one is set, else the definition's category. */
    public final AlarmSeverity getSeverity() {
        if (override != null && override.getSeverity() != null) {
            return override.getSeverity();
        }
        return definition.getCategory();
    }

    /** Sets the state byte read from the device's alarm bitmap (0 to 255). */
    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    /** An alarm is raised while its state byte is not 0. */
    public final boolean isRaised() {
        return state != 0;
    }

    /** The entry as a row of an alarm table, whose rows are the entries themselves. */
    public final AlarmEntry toRow() {
        return this;
    }

    public final String toString() {
        return getName() + "(" + getSeverity() + ", state " + state + ")";
    }
}
