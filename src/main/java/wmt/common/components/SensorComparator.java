/*
 * Orders AlarmEvent objects by one of six keys chosen through setSort, reversed when descending,
 * and falls back to priority on ties. Listeners registered through the model-change methods
 * receive one shared event, built from the column name, only when the key or direction actually
 * changes.
 */
package wmt.common.components;

import java.util.Comparator;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ModelChangeSupport;
import wmt.common.framework.ModelChangeSource;
import wmt.common.framework.ParameterEvent;
import wmt.common.sensormodels.AlarmEvent;

public final class SensorComparator implements Comparator, ModelChangeSource {
    
    /**
     * Defaults to key 4, ordering ascending by getOrder and then getValue.
     */
    private int sortKey = 4;
    
    private boolean ascending = true;
    
    private ModelChangeSupport listeners = new ModelChangeSupport();
    /**
     * One event instance is reused for every notification.
     */
    private final ParameterEvent changeEvent;

    public SensorComparator(String columnName) {
        changeEvent = new ParameterEvent(this, columnName);
    }

    public final int getSortKey() {
        return sortKey;
    }

    public final boolean isAscending() {
        return ascending;
    }

    public final void setSort(int key, boolean ascending) {
        // Valid keys are 0 to 5, matching the cases handled in compare.
        if (key < 0 || key > 5) {
            throw new IllegalArgumentException();
        }
        
        // Setting the same key and direction again fires nothing.
        if (sortKey != key || this.ascending != ascending) {
            sortKey = key;
            this.ascending = ascending;
            listeners.fireEvent(changeEvent);
        }
        
    }

    public final int compare(Object first, Object second) {
        AlarmEvent alarm1;
        AlarmEvent alarm2;
        int result = 0;
        // Any argument that is not an AlarmEvent throws; a null argument throws
        // NullPointerException while the message is being built.
        if (first instanceof AlarmEvent && second instanceof AlarmEvent) {
            alarm1 = (AlarmEvent)first;
            alarm2 = (AlarmEvent)second;
        } else {
            throw new IllegalArgumentException(
                    (new StringBuffer(
                            "This shouldn't happen ")).append(
                            first.getClass()).append(
                            " ").append(
                            second.getClass()).toString());
        }

        {
            int counter1;
            int counter2;
            switch (sortKey) {
                case 0:
                    result = alarm1.getSlot().compareTo(alarm2.getSlot());
                    break;
                case 1:
                    result = alarm1.getSeverity().compareTo(
                            alarm2.getSeverity());
                    break;
                case 2:
                    result = alarm1.getState().compareTo(alarm2.getState());
                    break;
                case 3:
                    result = alarm1.getDisplayName().compareTo(
                            alarm2.getDisplayName());
                    break;
                case 4:
                    counter1 = alarm1.getOrder();
                    counter2 = alarm2.getOrder();
                    // Compares the ints without subtracting them, so no overflow can occur; e.g.
                    // orders 3 and 7 give -1, and equal orders fall through to comparing getValue.
                    result = counter1 < counter2 ? -1
                            : counter1 > counter2 ? 1 : 0;
                    if (result == 0) {
                        result = alarm1.getValue().compareTo(
                                alarm2.getValue());
                    }
                    break;
                case 5:
                    // Events with user text come after those without when ascending, the result
                    // being -1, 0 or 1.
                    counter1 = alarm1.hasUserText() ? 1 : 0;
                    counter2 = alarm2.hasUserText() ? 1 : 0;
                    result = counter1 - counter2;
                    break;
                default:
                    assert false;
            }
        }

        
        // Direction is applied before the priority fallback, so ties are always broken by
        // ascending priority whatever the direction.
        if (!ascending) {
            result = -result;
        }
        
        if (result == 0) {
            result = new Integer(alarm1.getPriority()).compareTo(new Integer(
                    alarm2.getPriority()));
        }
        
        return result;
    }

    public final void addModelChangeListener(ModelChangeListener forwarder) {
        listeners.addModelChangeListener(forwarder);
    }

    public final void removeModelChangeListener(ModelChangeListener forwarder) {
        listeners.removeModelChangeListener(forwarder);
    }

}
