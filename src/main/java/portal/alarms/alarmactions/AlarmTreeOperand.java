/*
 * Presents an alarm action row as an editable alarm tree. operate builds a root with one subtree
 * per context of the key, and it marks as selected the alarms that the row's selectedAlarms map
 * lists for that context. The root of each subtree is labelled with that context's status text.
 * inverse walks an edited tree in the same context order, collects the ticked alarms and writes
 * the resulting map back into the row. The constructor creates one tree operation and one status
 * publisher per context, and getOperands exposes them together with the columns.
 */
package portal.alarms.alarmactions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import portal.ui.widgets.ValueTree;

import unnamed.AlarmInstance;
import unnamed.AlarmStateView;
import unnamed.AttributeKeys;
import unnamed.AlarmTreeOperation;
import unnamed.ByteKey;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.ContextComponentPublishers;
import unnamed.Scope;
import unnamed.SetUtils;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventOID;

public final class AlarmTreeOperand implements TwoWayOperation {
    /**
     * A TreeMap, so the ContextId keys must be mutually comparable, and the values come out in key
     * order.
     */
    private final Map contextOperands = new TreeMap();
    private final Map contextStatuses = new HashMap();
    private final AlarmActionColumns columns;
    /**
     * equals and hashCode depend only on this key.
     */
    private final ActionKey key;

    public AlarmTreeOperand(Scope scope, List indexes, int row, boolean isIdu) {
        key = new ActionKey(indexes, isIdu, row);
        columns = AlarmActionsEditor.create(scope);
        Iterator iter = key._contexts.iterator();
        while (iter.hasNext()) {
            ContextId ctx = (ContextId) iter.next();
            // Each context gets its own scope, narrowed to that framework, for both its tree
            // operation and its status publishers.
            Scope ctxScope = scope.withFramework(ctx);
            contextOperands.put(ctx, AlarmTreeOperation.create(ctxScope));
            contextStatuses.put(ctx, new ContextComponentPublishers(ctxScope).build());
        }
    }

    /**
     * Returns the tree operations in key order, then the columns, then the status publishers in
     * HashMap order.
     */
    public final Operand[] getOperands() {
        List all = new ArrayList();
        all.addAll(contextOperands.values());
        all.add(columns);
        all.addAll(contextStatuses.values());
        return (Operand[]) all.toArray(new Operand[0]);
    }

    /**
     * A null list is encoded like an empty one; each element must be an Integer, or the cast
     * fails. For example, [0, 3] becomes the int array {0, 3} before conversion to bytes.
     */
    public static ByteKey encodeIndexes(List origIndices) {
        List indices = origIndices;
        if (indices == null) {
            indices = new ArrayList();
        }
        int[] idxArr = new int[indices.size()];
        int j = 0;
        Iterator iter = indices.iterator();
        while (iter.hasNext()) {
            Integer val = (Integer) iter.next();
            int i = j + 1;
            idxArr[j] = val.intValue();
            j = i;
        }
        byte[] bytes = CommandSender.bitIndicesToBytes(idxArr);
        return new ByteKey(bytes);
    }

    /**
     * Walks the tree depth first, node before children, and adds the definition level of each
     * selected node that is not a module node.
     */
    private void collectSelected(ContextId ctx, ValueTree tree, List out) {
        SelectableAlarmItem sai = (SelectableAlarmItem) tree.getValue();
        // A module's node (index -1, AlarmTreeOperation) is no alarm: ticked, it triggers nothing.
        if (sai.isSelected() && sai.getAlarmInstance().getDefinitionLevel() >= 0) {
            out.add(CheckBoxSlotSelectorWidget.boxInteger(sai.getAlarmInstance().getDefinitionLevel()));
        }
        Iterator iter = tree.getChildren().iterator();
        while (iter.hasNext()) {
            ValueTree child = (ValueTree) iter.next();
            collectSelected(ctx, child, out);
        }
    }

    /**
     * Reverses encodeIndexes: the bit indices found in the key's bytes are returned as boxed
     * Integers, in the order CommandSender gives them.
     */
    public static List decodeIndexes(ByteKey key) {
        List result = new ArrayList();
        int[] idx = CommandSender.bytesToBitIndices(key.getBytes());
        int length = idx.length;
        for (int i = 0; i < length; ++i) {
            int index = idx[i];
            result.add(CheckBoxSlotSelectorWidget.boxInteger(index));
        }
        return result;
    }

    /**
     * Rebuilds the tree bottom up without changing the input. Each node becomes a
     * SelectableAlarmItem that is ticked when its boxed definition index is in selected.
     */
    private ValueTree withSelection(ValueTree tree, List selected, ContextId ctx) {
        List children = new ArrayList();
        Iterator iter = tree.getChildren().iterator();
        while (iter.hasNext()) {
            ValueTree child = (ValueTree) iter.next();
            children.add(this.withSelection(child, selected, ctx));
        }
        AlarmStateView alarm = (AlarmStateView) tree.getValue();
        SelectableAlarmItem sai = new SelectableAlarmItem(
                alarm,
                selected.contains(CheckBoxSlotSelectorWidget.boxInteger(
                        ((AlarmStateView) tree.getValue()).getAlarmInstance().getDefinition().getIndex())),
                ctx);
        return new ValueTree(sai, children);
    }

    public final boolean equals(Object obj) {
        // Requires the exact same class, so subclasses never compare equal.
        if (obj != null && obj.getClass() == this.getClass()) {
            return key.equals(((AlarmTreeOperand) obj).key);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return key.hashCode();
    }

    /**
     * holder must be a tree shaped like the one operate returns: its i-th child belongs to the
     * i-th context of the key. Fewer children than contexts throws IndexOutOfBoundsException.
     */
    public final void inverse(Object holder) {
        ValueTree t = (ValueTree) holder;
        t.getChildren();
        Map selected = new HashMap();
        int i = 0;
        Iterator iter = key._contexts.iterator();
        while (iter.hasNext()) {
            ContextId ctx = (ContextId) iter.next();
            List sel = new ArrayList();
            this.collectSelected(ctx, (ValueTree) t.getChildren().get(i), sel);
            selected.put(ctx, sel);
            ++i;
        }
        // Replaces the row's whole selection map, so contexts missing from the key lose any
        // earlier selection.
        columns.setValue(key._row, columns.selectedAlarms(), selected);
    }

    public final Object operate() {
        List children = new ArrayList();
        Iterator iter = key._contexts.iterator();
        while (iter.hasNext()) {
            ContextId ctx = (ContextId) iter.next();
            Publisher operator = (Publisher) contextOperands.get(ctx);
            Publisher status = (Publisher) contextStatuses.get(ctx);
            List indexes = new ArrayList();
            // A row that is not yet in the table has no selection, and its tree shows nothing
            // ticked.
            if (this.columns.getRowCount() > key._row) {
                // A context missing from the stored map also yields an empty list.
                indexes = (List) SetUtils.getOrDefault(
                        (Map) this.columns.getValue(key._row, this.columns.selectedAlarms()),
                        ctx, new ArrayList());
            }
            String statusText = (String) status.getValue();
            // For IDU keys, terminal or IDU contexts show the fixed text "IDU" instead of their
            // status.
            if (ctx.isTerminalOrIdu() && key._isIdu) {
                statusText = "IDU";
            }
            ValueTree res = this.withSelection((ValueTree) operator.getValue(), indexes, ctx);
            SelectableAlarmItem sai = (SelectableAlarmItem) res.getValue();
            AlarmInstance tuple = sai.getAlarmInstance();

            // copy of the context's root node, labelled with the context status
            SelectableAlarmItem newRow = new SelectableAlarmItem(
                    new AlarmStateView(
                            tuple.getDefinition(),
                            tuple.getFlags(),
                            tuple.getFlags(),
                            res.getChildren().isEmpty(),
                            new unnamed.AlarmDescriptor(statusText, tuple.getSeverity())),
                    sai.isSelected(),
                    sai.getContext());
            children.add(new ValueTree(newRow, res.getChildren()));
        }

        // The shared root has event OID "1", the ALARM_TREE_ROOT label and CLEARED severity; it is
        // never selected and uses ContextId.INVALID.
        AlarmDescriptor descriptor = new AlarmDescriptor(
                new EventOID("1"),
                AttributeKeys.ALARM_TREE_ROOT.resolve(false, new String[0]),
                0, true, AlarmSeverity.CLEARED, null);
        AlarmStateView root = new AlarmStateView(descriptor, 0, 0, false, null);
        ValueTree rootTree = new ValueTree(
                new SelectableAlarmItem(root, false, ContextId.INVALID),
                children);
        return rootTree;
    }
}
