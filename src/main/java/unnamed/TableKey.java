/*
 * Value key made of an event OID and eight ints for hash-based collections: equals compares all
 * nine parts and hashCode adds them, so equal keys hash alike. The alarm log model passed to the
 * constructor is not stored.
 */
package unnamed;

import wmt.common.framework.EventOID;

final class TableKey {

    /**
     * A null eventOid makes equals and hashCode throw NullPointerException.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TableKey))
            return false;
        TableKey other = (TableKey) obj;
        if (first != other.first)
            return false;
        if (!eventOid.equals(other.eventOid))
            return false;
        if (second != other.second)
            return false;
        if (third != other.third)
            return false;
        if (fourth != other.fourth)
            return false;
        if (fifth != other.fifth)
            return false;
        if (sixth != other.sixth)
            return false;
        if (seventh != other.seventh)
            return false;
        if (eighth != other.eighth)
            return false;
        return true;
    }

    public final int hashCode() {
        // The plain sum wraps on overflow. For example, an eventOid hash of 100 and ints 1 to 8
        // give 136, and so does any reordering of the ints, so such keys collide.
        int i = first + eventOid.hashCode();
        i += second;
        i += third;
        i += fourth;
        i += fifth;
        i += sixth;
        i += seventh;
        i += eighth;
        return i;
    }

  
    
    private final int first;
    private final EventOID eventOid;
    private final int second;
    private final int third;
    private final int fourth;
    private final int fifth;
    private final int sixth;
    private final int seventh;
    private final int eighth;

    public TableKey(AlarmLogModel alarmLogModel, int first, EventOID eventOid, int second, int third, int fourth, int fifth, 
            int sixth, int seventh, int eighth) {
        this.first = first;
        this.eventOid = eventOid;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }
}
