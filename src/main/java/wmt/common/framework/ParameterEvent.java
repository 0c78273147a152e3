/*
 * Event that records named parameters in call order and also indexes the latest value per name, so
 * callers can read by position or by name. Both collections are created together on the first
 * setParameter and stay null until then.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event carrying an ordered list of named parameters.
 */
public final class ParameterEvent extends EventObject {
    /**
     * One NamedValue per setParameter call, duplicates included.
     */
    private List entries;
    /**
     * Latest value per key; a repeated key is overwritten here but adds another entry to the list
     * above.
     */
    private Map values;
    private final String name;


    public ParameterEvent(Object source, String name) {
        super(source);
        this.name = name;
    }

    public final void setParameter(String key, Object value) {
        if (entries == null) {
            entries = new ArrayList();
            values = new HashMap();
        }
        // With set(a, 1) then set(a, 2), getCount is 2, getValueAt(0) is 1 and getParameter(a) is
        // 2.
        entries.add(new NamedValue(this, key, value));
        values.put(key, value);
    }

    public final Object getParameter(String key) {
        Object result = null;

        // Gives null before any parameter is set, and also when the key is absent or mapped to
        // null.
        if (values != null)
            result = values.get(key);

        return result;
    }

    public final int getCount() {
        int result = 0;

        if (entries != null)
            result = entries.size();

        return result;
    }

    public final String getNameAt(int index) {
        NamedValue entry;
        String result = null;
        if ((entry = entryAt(index)) != null) {
            result = entry.getKey();
        }
        return result;
    }

    public final Object getValueAt(int index) {
        NamedValue entry;
        Object result = null;
        if ((entry = entryAt(index)) != null) {
            result = entry.getValue();
        }
        return result;
    }

    public final void copyFrom(ParameterEvent other) {
        int count = other.getCount();
        for (int i = 0; i < count; i++) {
            // Appends in the other event's order, so keys already present here gain further
            // entries and their map values are replaced.
            setParameter(other.getNameAt(i), other.getValueAt(i));
        }
    }

    private NamedValue entryAt(int index) {
        NamedValue entry = null;
        // With no entries any index gives null; with entries, an index out of range throws
        // IndexOutOfBoundsException.
        if (entries != null)
            entry = (NamedValue) entries.get(index);
        return entry;
    }

    public final boolean equals(Object o) {
        boolean bool;
        if (this == o) {
            bool = true;
        } else if (o == null || getClass() != o.getClass()) {
            bool = false;
        } else {
            ParameterEvent that = (ParameterEvent) o;
            // The source object is not compared; two events are equal when their name, ordered
            // entries and map all match.
            if (entries != null ? !entries.equals(that.entries) : that.entries != null) {
                bool = false;
            } else {
                if (values != null ? !values.equals(that.values) : that.values != null) {
                    bool = false;
                } else {
                    if (name != null ? !name.equals(that.name) : that.name != null) {
                        bool = false;
                    } else {
                        bool = true;
                    }
                }
            }
        }
        return bool;
    }

    public final int hashCode() {
        int result;
        int i;
        result = (name != null ? name.hashCode() : 0);
        result = (29 * result) + (entries != null ? entries.hashCode() : 0);
        i = (29 * result);
        return i + (values != null ? values.hashCode() : 0);
    }
}
