package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of chart channels, laid out together under one header.
 */
public final class ChartSection {
    private final String name;
    private final List items = new ArrayList();

    /** A section without a header text. */
    public ChartSection() {
        this("");
    }

    public ChartSection(String name) {
        this.name = name;
    }

    public final void addItem(Channel channel) {
        items.add(channel);
    }

    public final String getName() {
        return name;
    }

    /** The channels in the order they were added (the live list). */
    public final List getItems() {
        return items;
    }
}
