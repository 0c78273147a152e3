package portal.publishers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;

/**
 * Passes on the value of one of several publishers, chosen by a selector: either by the
 * selector's value (cases added with {@link #put}/{@link #addCase}, else the fallback), or, for
 * two publishers and a fallback, by a flag: the one of the two that holds a Boolean decides
 * whether the other one or the fallback is passed on. Writes go to the publisher chosen.
 */
public final class SwitchPublisher implements Publisher
{
    private final String name;
    private final Publisher selector;
    private final Publisher fallback;
    private final boolean flagged;
    private final Map cases = new LinkedHashMap();
    private final List listeners = new ArrayList();

    /** Cases by key, added with {@link #put}; for other keys the collection itself is passed on. */
    public SwitchPublisher(Publisher selector, Collection keys)
    {
        this(null, selector, new Constant(keys), false);
    }

    /** Cases by key, added with {@link #addCase}; other keys choose the fallback. */
    public SwitchPublisher(String name, Publisher selector, Publisher fallback)
    {
        this(name, selector, fallback, false);
    }

    /** The flag among the first two chooses the other one (true) or the fallback (false). */
    public SwitchPublisher(Publisher first, Publisher second, Publisher fallback)
    {
        this(null, first, fallback, true);
        cases.put(Boolean.TRUE, second);
    }

    private SwitchPublisher(String name, Publisher selector, Publisher fallback, boolean flagged)
    {
        this.name = name;
        this.selector = selector;
        this.fallback = fallback;
        this.flagged = flagged;
    }

    /** Passes on the publisher while the selector's value equals the key. */
    public void put(Object key, Publisher publisher)
    {
        cases.put(key, publisher);
        for (int i = 0; i < listeners.size(); i++) {
            publisher.addListener((Notifiable) listeners.get(i));
        }
    }

    /** Same as {@link #put}. */
    public void addCase(Object key, Publisher publisher)
    {
        put(key, publisher);
    }

    /** @return The publisher chosen now, or null if none is. */
    private Publisher selected()
    {
        if (flagged) {
            Publisher other = (Publisher) cases.get(Boolean.TRUE);
            Publisher flag = selector.getValue() instanceof Boolean ? selector : other;
            Publisher value = flag == selector ? other : selector;
            return Boolean.TRUE.equals(flag.getValue()) ? value : fallback;
        }
        Publisher chosen = selector.isBound() ? (Publisher) cases.get(selector.getValue()) : null;
        return chosen != null ? chosen : fallback;
    }

    private Publisher[] operands()
    {
        List all = new ArrayList(cases.values());
        all.add(0, selector);
        if (fallback != null) {
            all.add(fallback);
        }
        return (Publisher[]) all.toArray(new Publisher[all.size()]);
    }

    public Object getValue()
    {
        Publisher chosen = selected();
        return chosen == null ? null : chosen.getValue();
    }

    public boolean setValue(Object value)
    {
        Publisher chosen = selected();
        return chosen != null && chosen.setValue(value);
    }

    public boolean isBound()
    {
        if (!selector.isBound()) {
            return false;
        }
        Publisher chosen = selected();
        return chosen != null && chosen.isBound();
    }

    public boolean isReadOnly()
    {
        Publisher chosen = selected();
        return chosen == null || chosen.isReadOnly();
    }

    public Diagnostics getState()
    {
        if (!selector.isBound()) {
            return selector.getState();
        }
        Publisher chosen = selected();
        return chosen == null ? Diagnostics.EMPTY : chosen.getState();
    }

    public void addListener(Notifiable listener)
    {
        listeners.add(listener);
        Publisher[] all = operands();
        for (int i = 0; i < all.length; i++) {
            all[i].addListener(listener);
        }
    }

    public void removeListener(Notifiable listener)
    {
        listeners.remove(listener);
        Publisher[] all = operands();
        for (int i = 0; i < all.length; i++) {
            all[i].removeListener(listener);
        }
    }

    public boolean hasListeners()
    {
        return !listeners.isEmpty();
    }

    public String toString()
    {
        return name != null ? name : "switch on " + selector;
    }
}
