/*
 * Named group of component specs and their views: each spec is turned into a view by the factory
 * and stacked in a panel, and the spec itself is kept in a list. The label starts equal to the
 * name but can be changed. The dirty flag becomes true once any view is added, and nothing in this
 * class clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.components.ComponentView;

public final class Channel {
    public Channel(String s, double d, ChannelItemViewFactory viewFactory) {
        items = new ArrayList();
        dirty = false;
        name = s;
        label = s;
        value = new StackPanel(d);
        converter = viewFactory;
    }

    /**
     * Both steps are needed, because attach only adds the view and addListener only records the
     * spec.
     */
    public final void addItem(ComponentSpec actionitem) {
        attach(actionitem);
        addListener(actionitem);
    }

    public final void attach(ComponentSpec actionitem) {
        addComponent(converter.createComponent(actionitem));
    }

    public final void addComponent(ComponentView componentview) {
        dirty = true;
        value.addChild(componentview);
    }

    public final void addListener(ComponentSpec actionitem) {
        items.add(actionitem);
    }

    public final StackPanel getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    public final void setLabel(String s) {
        label = s;
    }

    public final String getLabel() {
        return label;
    }

    public final List getItems() {
        return items;
    }

    public final boolean isDirty() {
        return dirty;
    }

    private final String name;
    private String label;
    private final StackPanel value;
    private final ChannelItemViewFactory converter;
    private final List items;
    private boolean dirty;
    public static final ChannelItemViewFactory NONE = new SelfDrawingItemFactory();
}
