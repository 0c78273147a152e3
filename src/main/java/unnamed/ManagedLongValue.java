/*
 * Holds a named long value with a Format for display, and sends a FlagEvent to registered
 * ValueListeners, in the order they were added, whenever setValue changes the value. setObject and
 * getObject box the same value as a Long, and stringValue formats that box.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ManagedLongValue
  implements FormattedLongValue
{
    private List listeners;
    private long value;
    private String name;
    private Format format;
    
    public ManagedLongValue(final String name) {
        this(name, 0L);
    }
    
    private ManagedLongValue(final String name, final long value) {
        this.listeners = new ArrayList();
        this.format = new DecimalFormat();
        this.name = name;
        this.value = 0L;
    }
    
    public final void setValue(final long value) {
        // Equal values are ignored, so setting 5 twice in a row notifies listeners once.
        if (value != this.value) {
            this.value = value;
            final FlagEvent event = new FlagEvent(this, true);
            final Iterator iterator = this.listeners.iterator();
            // Listeners must not add or remove listeners while handling the event, since the
            // ArrayList iterator would then throw ConcurrentModificationException.
            while (iterator.hasNext()) {
                ((ValueListener) iterator.next()).handle(event);
            }
        }
    }
    
    public final long getValue() {
        return this.value;
    }
    
    public final void addManagedObjectChangeListener(final ValueListener listener) {
        this.listeners.add(listener);
    }
    
    public final void removeManagedObjectChangeListener(final ValueListener listener) {
        this.listeners.remove(listener);
    }
    
    public final String stringValue() {
        // With the default DecimalFormat, grouping applies, so 1234567 shows as 1,234,567 in an
        // English locale.
        return this.format.format(this.getObject());
    }
    
    public final void setObject(final Object o) {
        // Input that is not a Long throws ClassCastException, and null throws NullPointerException
        // on unboxing.
        this.setValue(((Long)o));
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final Object getObject() {
        return new Long(this.value);
    }
    
    public final void setFormat(final Format format) {
        this.format = format;
    }
    
    public final Format getFormat() {
        return this.format;
    }
}
