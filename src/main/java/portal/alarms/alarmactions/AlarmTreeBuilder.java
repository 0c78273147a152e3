package portal.alarms.alarmactions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Diagnostics;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ChannelSet;
import unnamed.ComponentDescriptor;
import unnamed.RateSelectionModel;
import unnamed.Scope;

/**
 * The alarm tree of the selected action row: the tree of an {@link AlarmTreeOperand} for the
 * row, over the contexts of the device (the terminal and its fitted modules). A new operand is
 * made when the selected row or the device's modules change, none while the modules are read
 * (the channel set not valid, as after Refresh All); values set (the alarms ticked) go to the operand.
 */
final class AlarmTreeBuilder implements Publisher {
    private final Scope scope;
    private final Publisher selectedIndex;
    private final ChannelSet channels;
    private final List listeners = new ArrayList();
    private final Notifiable forward = new Notifiable() {
        public void update() {
            fireChanged();
        }
    };
    private Publisher tree;
    private AlarmTreeOperand operand;

    private AlarmTreeBuilder(Scope scope, Publisher selectedIndex) {
        this.scope = scope;
        this.selectedIndex = selectedIndex;
        this.channels = ChannelSet.getInstance(scope);
        Notifiable rebuild = new Notifiable() {
            public void update() {
                select();
            }
        };
        selectedIndex.addListener(rebuild);
        channels.addListener(rebuild);
        select();
    }

    /** The tree of the action row whose index the publisher holds (an Integer, or none). */
    static Publisher createTree(Scope scope, Publisher selectedIndex) {
        return new AlarmTreeBuilder(scope, selectedIndex);
    }

    final void select() {
        Object index = selectedIndex.isBound() ? selectedIndex.getValue() : null;
        AlarmTreeOperand next = index instanceof Integer && channels.isValid()
            ? new AlarmTreeOperand(scope, contexts(), ((Integer) index).intValue(), new RateSelectionModel(scope).buildSelection().isIdu())
            : null;
        if (next == null ? operand == null : next.equals(operand)) {
            return;
        }
        if (tree != null) {
            tree.removeListener(forward);
        }
        operand = next;
        tree = next == null ? null : new OperationExpression(next);
        if (tree != null) {
            tree.addListener(forward);
        }
        fireChanged();
    }

    private List contexts() {
        List contexts = new ArrayList();
        for (Iterator i = channels.buildPrimaryItems().iterator(); i.hasNext();) {
            contexts.add(((ComponentDescriptor) i.next()).getContextId());
        }
        return contexts;
    }

    final void fireChanged() {
        Notifiable[] copy = (Notifiable[]) listeners.toArray(new Notifiable[listeners.size()]);
        for (int i = 0; i < copy.length; i++) {
            copy[i].update();
        }
    }

    public Object getValue() {
        return tree == null ? null : tree.getValue();
    }

    public boolean setValue(Object value) {
        return tree != null && tree.setValue(value);
    }

    public boolean isBound() {
        return tree != null && tree.isBound();
    }

    public boolean isReadOnly() {
        return tree == null || tree.isReadOnly();
    }

    public Diagnostics getState() {
        return tree == null ? Diagnostics.EMPTY : tree.getState();
    }

    public void addListener(Notifiable listener) {
        listeners.add(listener);
    }

    public void removeListener(Notifiable listener) {
        listeners.remove(listener);
    }
}
