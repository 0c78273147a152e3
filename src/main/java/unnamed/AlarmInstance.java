package unnamed;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventOID;

/**
 * Alarm with mutable flags and a saved copy used to detect changes; ordering follows the alarm
 * definition only.
 */
public final class AlarmInstance implements Comparable {
    private AlarmEntry alarm;
    private int flags = 0;
    private int savedFlags = 0;
    
    public AlarmInstance(AlarmDescriptor eventdefinition, unnamed.AlarmDescriptor lowlevelevent) {
        // The null check runs after the AlarmEntry is built, so construction may fail there first.
        this(new AlarmEntry(eventdefinition, lowlevelevent));
        if (eventdefinition == null)
            throw new NullPointerException();
    }
    
    public AlarmInstance(AlarmEntry alarmentry) {
        if (alarmentry == null)
            throw new NullPointerException();
        alarm = alarmentry;
        flags = 0;
        // The saved copy starts equal to flags, so a new entry reports no change.
        snapshot();
    }
    
    public final AlarmDescriptor getDefinition() {
        return alarm.getDefinition();
    }
    
    public final EventOID getEventOID() {
        return alarm.getDefinition().getEventId();
    }
    
    public final int getDefinitionLevel() {
        return alarm.getDefinition().getIndex();
    }
    
    public final String getName() {
        return alarm.getName();
    }
    
    public final AlarmSeverity getSeverity() {
        return alarm.getSeverity();
    }
    
    public final int getFlags() {
        return flags;
    }
    
    public final void setFlags(int i) {
        flags = i;
    }
    
    public final boolean isAcknowledged() {
        boolean bool = false;
        // Bit 0 of flags marks the alarm as acknowledged.
        if ((flags & 1) == 1)
            bool = true;
        return bool;
    }
    
    /**
     * True when flags differ from the last snapshot(); for example, flags 1 against saved 0 is a
     * change.
     */
    public final boolean hasChanged() {
        boolean bool = false;
        if (flags != savedFlags)
            bool = true;
        return bool;
    }
    
    public final void snapshot() {
        savedFlags = flags;
    }
    
    public final String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(super.toString());
        stringbuffer.append(" [ ");
        stringbuffer.append(alarm);
        stringbuffer.append(" ");
        stringbuffer.append(savedFlags);
        stringbuffer.append(" ");
        stringbuffer.append(flags);
        stringbuffer.append(" ]");
        return stringbuffer.toString();
    }
    
    /**
     * Throws ClassCastException for a non-AlarmInstance argument; entries with equal definitions
     * compare as 0.
     */
    public final int compareTo(Object object) {
        AlarmInstance other
            = (AlarmInstance) object;
        return
            (alarm.getDefinition().compareTo(other.alarm.getDefinition()));
    }
    
    public final AlarmEntry getAlarm() {
        return alarm;
    }
}
