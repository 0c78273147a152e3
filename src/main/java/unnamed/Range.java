package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a parsed expression or a value compared by its fields (a {@link ValueChangeListener2});
 * timeline edges are Ranges too: they hold a selected {@link Interval} and tell their
 * {@link Handler}s when it changes. The selection members work on edges ({@link Selection});
 * other Ranges have no selection.
 */
public interface Range extends ValueChangeListener2
{
    /** The selected interval. */
    default Interval getSelection()
    {
        throw new UnsupportedOperationException(getClass().getName() + " holds no selection");
    }

    /** Selects the interval and tells the listeners when it differs from the current one. */
    default void setSelection(Interval interval)
    {
        throw new UnsupportedOperationException(getClass().getName() + " holds no selection");
    }

    /** Adds a listener told of each new selection. */
    default void addListener(Handler listener)
    {
        throw new UnsupportedOperationException(getClass().getName() + " holds no selection");
    }

    default Interval getInterval() { return getSelection(); }

    default Interval getCurrent() { return getSelection(); }

    default void setInterval(Interval interval) { setSelection(interval); }

    default void setRange(Interval interval) { setSelection(interval); }

    /** Selects the interval (as {@link #setSelection}). */
    default void fireChanged(Interval interval) { setSelection(interval); }

    /** A timeline edge: an interval selection, empty at first. */
    final class Selection implements Range
    {
        private Interval selection = Interval.EMPTY;
        private final List listeners = new ArrayList();

        public Interval getSelection() { return selection; }

        public void setSelection(Interval interval)
        {
            if (interval.equals(selection)) {
                return;
            }
            fireChanged(interval);
        }

        /** Selects the interval and tells the listeners, even when it is unchanged. */
        public void fireChanged(Interval interval)
        {
            selection = interval;
            Object[] copy = listeners.toArray();
            for (int i = 0; i < copy.length; i++) {
                ((Handler) copy[i]).handle(interval);
            }
        }

        public void addListener(Handler listener) { listeners.add(listener); }
    }
}
