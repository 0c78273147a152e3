package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The sensor lists of one history read together (one SensorList per sensor) and the series of
 * their common samples; listeners hear of the samples added to the series.
 */
final class SensorGroup {
    /** The SensorList of each sensor. */
    final List sensorLists = new ArrayList();
    /** Turns the start time of a sample into its end time. */
    final ComponentFactoryBase componentFactory;
    final ValueSeries series = new ValueSeries(this);
    private final EventListenerList listeners = new EventListenerList();

    SensorGroup(ComponentFactoryBase componentFactory) {
        this.componentFactory = componentFactory;
    }

    void addListDataListener(ListDataListener listener) {
        listeners.add(ListDataListener.class, listener);
    }

    /** Tells the listeners of the samples the series gained past oldSize. */
    static void resize(SensorGroup group, int oldSize) {
        int size = group.series.getSeries().size();
        if (size <= oldSize) {
            return;
        }
        ListDataEvent event = new ListDataEvent(group, ListDataEvent.INTERVAL_ADDED, oldSize, size - 1);
        ListDataListener[] all = group.listeners.getListeners(ListDataListener.class);
        for (int i = 0; i < all.length; i++) {
            all[i].intervalAdded(event);
        }
    }
}
