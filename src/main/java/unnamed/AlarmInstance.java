/*
 * Wraps an AlarmEntry with an int flag word and a saved copy of it. setFlags changes the live
 * flags, snapshot copies them to the saved copy, and hasChanged reports whether the two differ.
 * Definition, name and severity come from the entry, and instances sort by their definitions.
 */
package unnamed;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventOID;

public final class AlarmInstance implements Comparable {
    private AlarmEntry alarm;
    private int flags = 0;
    private int savedFlags = 0;
    
    public AlarmInstance(AlarmDescriptor definition, unnamed.AlarmDescriptor override) {
        // this(...) must come first, so a null definition reaches the AlarmEntry constructor
        // before this check can reject it.
        this(new AlarmEntry(definition, override));
        if (definition == null)
            throw new NullPointerException();
    }
    
    public AlarmInstance(AlarmEntry entry) {
        if (entry == null)
            throw new NullPointerException();
        alarm = entry;
        flags = 0;
        // Taking the snapshot here makes hasChanged false for a new instance.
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
    
    public final void setFlags(int newFlags) {
        flags = newFlags;
    }
    
    public final boolean isAcknowledged() {
        boolean acknowledged = false;
        // Only the lowest bit counts: flags 3 or 1 mean acknowledged, flags 2 does not.
        if ((flags & 1) == 1)
            acknowledged = true;
        return acknowledged;
    }
    
    public final boolean hasChanged() {
        boolean changed = false;
        // Any difference counts, so clearing a bit after the snapshot also reports a change.
        if (flags != savedFlags)
            changed = true;
        return changed;
    }
    
    public final void snapshot() {
        savedFlags = flags;
    }
    
    public final String toString() {
        StringBuffer text = new StringBuffer();
        text.append(super.toString());
        text.append(" [ ");
        text.append(alarm);
        text.append(" ");
        // The saved flags are printed before the live ones.
        text.append(savedFlags);
        text.append(" ");
        text.append(flags);
        text.append(" ]");
        return text.toString();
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
