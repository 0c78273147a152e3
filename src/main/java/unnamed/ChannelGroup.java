/*
 * Holds an optional name and a list of Channel objects in insertion order; getItems returns the
 * list itself, so changes made through it show up in the group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChannelGroup {

    public ChannelGroup(final String s) {
        items = new ArrayList();
        name = s;
    }

    public ChannelGroup() {
        // Groups made this way have a null name.
        this(null);
    }

    public final String getName() {
        return name;
    }

    public final void addItem(final Channel ethernetChannelState) {
        items.add(ethernetChannelState);
    }

    public final List getItems() {
        return items;
    }

    private final String name;
    private final List items;
}
