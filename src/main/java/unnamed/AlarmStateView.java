/*
 * Pairs one alarm definition and an optional override with a previous and a current state for
 * display. getAlarmInstance builds a fresh AlarmInstance on every call. The name, tooltip and
 * toString texts are each read from such fresh instances, and leaf items also show the severity.
 */
package unnamed;

public final class AlarmStateView implements ValueChangeListener2, AlarmDisplayable {
    private final int _state;
    private final wmt.common.framework.AlarmDescriptor _alarmDefinition;

    private final AlarmDescriptor _override;
    private final boolean _isLeaf;
    private final int _prevState;

    public AlarmStateView(final wmt.common.framework.AlarmDescriptor alarmDefinition, final int prevState, final int state, final boolean isLeaf, final AlarmDescriptor override) {
        this._alarmDefinition = alarmDefinition;
        this._prevState = prevState;
        this._state = state;
        this._isLeaf = isLeaf;
        this._override = override;
    }

    public final AlarmInstance getAlarmInstance() {
        final AlarmInstance alarmEntry;
        (alarmEntry = new AlarmInstance(new AlarmEntry(this._alarmDefinition, this._override))).setFlags(this._prevState);
        // The snapshot is taken while the previous state is set, before the current state replaces
        // it.
        alarmEntry.snapshot();
        alarmEntry.setFlags(this._state);
        return alarmEntry;
    }

    public final String getName() {
        return getAlarmDescription();
    }

    private String getAlarmDescription() {
        final AlarmInstance alarmInstance = getAlarmInstance();
        if (this._isLeaf) {
            // Leaf example: a name followed by its severity in parentheses, the same text that
            // toString builds.
            return alarmInstance.getName() + " (" + alarmInstance.getSeverity().toString() + ")";
        }
        return alarmInstance.getName();
    }

    public final String getToolTipText() {
        if (this._isLeaf) {
            return getAlarmInstance().getSeverity().toString() + Messages.leafAlarmTooltipSuffix.format(false, new String[0]);
        }
        return Messages.alarmTooltip.format(false, new String[0]);
    }

    public final int getState() {
        return this._state;
    }

    public final boolean equals(final Object o) {
        // equals and hashCode both delegate to ReflectionHelper, so a change to one should be
        // matched in the other.
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    /**
     * Raised while the alarm's state byte is not 0.
     */
    public final boolean isRaised() {
        return this._state != 0;
    }

    public final String toString() {
        if (this._isLeaf) {
            // Builds two separate instances, one for the name and one for the severity.
            return getAlarmInstance().getName() + " (" + getAlarmInstance().getSeverity() + ")";
        }
        return getAlarmInstance().getName();
    }
}
