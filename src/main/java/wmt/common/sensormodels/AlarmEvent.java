/*
 * Wraps one alarm entry with its slot, names, source, timestamp, numeric fields and comment, and
 * fixes two derived values at construction: a ButtonStyle state and an integer kind. Only the
 * state and the user text change afterwards. acknowledge moves the state from ACTIVE to RAISED,
 * and getSeverity reads the state.
 */
package wmt.common.sensormodels;

import unnamed.AlarmEntry;
import unnamed.Preconditions;
import unnamed.StringUtils;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ButtonStyle;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventOID;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ZonedDate;

public final class AlarmEvent {

    public AlarmEvent(AlarmEntry entry, ContextId slotId, String name, boolean active, String sourceName, ZonedDate date, int priorityValue, int durationValue, 
            String comment, String descriptionText, int orderValue, int rankValue) {
        state = ButtonStyle.NONE;
        // Comment and description may be null; the other references may not.
        Preconditions.requireNonNull(new Object[] {
            entry, slotId, name, sourceName, date
        });
        // && binds tighter than ||, so priority must be at least zero and duration must be at
        // least zero or exactly -1. A duration of -1 passes and -2 throws.
        if(priorityValue < 0 || durationValue < 0 && durationValue != -1)
            throw new IllegalArgumentException();
        event = entry;
        slot = slotId;
        description = descriptionText;
        rawName = name;
        source = sourceName;
        value = (ZonedDate)date.clone();
        priority = priorityValue;
        duration = durationValue;
        String s5 = comment;
        // An empty comment is kept as null.
        userText = comment != null && s5.length() >= 1 ? s5 : null;
        order = orderValue;
        rank = rankValue;
        // Informational entries stay NONE whatever the active flag says.
        if(event.getSeverity() == AlarmSeverity.INFORMATIONAL)
            state = ButtonStyle.NONE;
        else
        if(active)
            state = ButtonStyle.ACTIVE;
        else
            state = ButtonStyle.LOWERED;
        // The first match wins, so a LOWERED event gets kind 1 even when its OID equals alarmOid.
        // Kind 2 needs an OID known to ModuleType.
        if(getState() == ButtonStyle.LOWERED)
            kind = 1;
        else
        if(entry.getEventOID().equals(alarmOid))
            kind = 3;
        else
        if(ModuleType.hasEventId(entry.getEventOID()))
            kind = 2;
        else
            kind = 0;
    }

    public final EventOID getEventOID() {
        return event.getEventOID();
    }

    public final String getName() {
        return event.getName();
    }

    /**
     * A lowered event reports CLEARED instead of the entry's own severity.
     */
    public final AlarmSeverity getSeverity() {
        if(getState() == ButtonStyle.LOWERED)
            return AlarmSeverity.CLEARED;
        else
            return event.getSeverity();
    }

    public final int getPriority() {
        return priority;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getDisplayName() {
        // Variant "a" gives the prefix "ODU 1" and "b" gives "ODU 2". A raw name starting with ODU
        // loses its first four characters, so variant "b" with "ODU fan" yields "ODU 2" plus
        // capitalize("fan"), with no separator added.
        if(slot.getVariantName().equals(""))
            return rawName;
        StringBuffer displayName = new StringBuffer();
        String subslot = slot.getVariantName();
        String prefix;
        if(subslot.equals("a"))
            prefix = "ODU 1";
        else
        if(subslot.equals("b"))
            prefix = "ODU 2";
        else
        {
            // Any other variant fails the assertion when assertions are on, and otherwise gets an
            // empty prefix.
            assert false : (new StringBuffer()).append("unknown subslot id ").append(subslot).toString();
            prefix = "";
        }
        displayName.append(prefix);
        displayName.append(rawName.startsWith("ODU") ? StringUtils.capitalize(rawName.substring(4, rawName.length())) : rawName);
        return displayName.toString();
    }

    public final String getSource() {
        return source;
    }

    public final ZonedDate getValue() {
        return value;
    }

    public final boolean hasUserText() {
        // setUserText may store an empty string, so emptiness is checked here as well.
        if(userText == null || userText.equals(""))
            return false;
        else
            return true;
    }

    public final String getUserText() {
        if(!hasUserText())
            return null;
        else
            return userText;
    }

    public final ButtonStyle getState() {
        return state;
    }

    public final int getKind() {
        return kind;
    }

    public final void acknowledge() {
        // Only ACTIVE can be acknowledged; any other state, including one already RAISED, throws.
        if(state == ButtonStyle.ACTIVE)
            state = ButtonStyle.RAISED;
        else
            throw new IllegalStateException();
    }

    public final String toString() {
        return event.getName();
    }

    public final String getDescription() {
        return description;
    }

    public final void setUserText(String comment) {
        userText = comment;
    }

    public final int getOrder() {
        return order;
    }

    public final ContextId getSlot() {
        return slot;
    }

    public final int getRank() {
        return rank;
    }

    private final AlarmEntry event;
    private final ContextId slot;
    private final String description;
    private final String rawName;
    private final String source;
    private final ZonedDate value;
    private final int priority;
    private final int duration;
    private String userText;
    private final int kind;
    private final int order;
    private final int rank;
    private ButtonStyle state;
    private static final EventOID alarmOid = new EventOID("2.1");
}
