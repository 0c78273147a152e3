/*
 * Collects snapshots from a set of expected sources into groups and keeps a bounded list of
 * completed groups. Observers are told of each completed group and of each reset. Indexes are
 * absolute: they keep counting past groups dropped from the front, so size() counts dropped groups
 * too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portal.publishers.Snapshot;

public final class HistoryBuffer implements HistoryModel {
    
    private final int          groupSize;
    private final int          capacity;
    /**
     * The sources registered through expect; a group is complete once it holds one snapshot from
     * each.
     */
    private final Set          pending=new HashSet();
    private final List         groups=new ArrayList();
    private Map                current=new HashMap();
    private final SortedSetMap observers=new SortedSetMap();
    /**
     * The number of groups dropped from the front; get subtracts it to turn an absolute index into
     * a list index.
     */
    private int                droppedCount;
    
    
    public HistoryBuffer(int groupSize,int capacity) {
        this.groupSize=groupSize;
        this.capacity=capacity;
    }
    
    
    // A group is stored once every expected source has delivered its snapshot.
    public final void record(Object obj,Snapshot snapshot) {
        assert pending.contains(obj);
        assert !current.containsKey(obj);
        current.put(obj,snapshot);
        // Compares only the counts. A source expected after a group has started raises the count
        // the group needs.
        if (pending.size()==current.size()) {
            groups.add(current);
            // Keeps at most capacity/groupSize groups, rounded down. For example, capacity 600 and
            // groupSize 60 keep 10, and the 11th group drops the oldest and raises droppedCount to
            // 1. A groupSize of 0 throws ArithmeticException here.
            if (groups.size()>capacity/groupSize) {
                groups.remove(0);
                droppedCount++;
            }
            current=new HashMap();
            observers.forEachValue(new UpdateEvent());
        }
    }
    
    public final int size() {
        return droppedCount+groups.size();
    }
    
    public final int getDroppedCount() {
        return droppedCount;
    }
    
    public final int getMaxGroups() {
        return capacity/groupSize;
    }
    
    public final Object get(int i) {
        // Valid indexes run from droppedCount to size()-1. With droppedCount 1 and 10 groups,
        // get(1) to get(10) work, and get(0) throws IndexOutOfBoundsException.
        return groups.get(i-droppedCount);
    }
    
    public final void addObserver(ChangeHandler handler) {
        observers.add(0,handler);
    }
    
    public final void removeObserver(ChangeHandler handler) {
        observers.remove(handler);
    }
    
    public final boolean hasObservers() {
        return observers.size()!=0;
    }
    
    public final int getLevel() {
        return groupSize;
    }
    
    /**
     * Clears stored groups and the drop count but keeps the expected sources and any partly filled
     * current group.
     */
    public final void reset() {
        groups.clear();
        droppedCount=0;
        observers.forEachValue(new UpdateEvent());
    }
    
    public final void expect(Object obj) {
        pending.add(obj);
    }
}
