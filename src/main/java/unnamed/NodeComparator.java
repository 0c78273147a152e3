/*
 * Orders framework nodes by a key found by walking down each node's first children. Nodes whose
 * key is terminal or IDU sort after the others, and otherwise nodes order by ascending key index.
 */
package unnamed;

import java.util.Comparator;

public final class NodeComparator implements Comparator {

    /**
     * The walk also stops at a childless node, so the returned type may be neither terminal nor
     * IDU.
     */
    private wmt.common.framework.ContextId resolveKey(FrameworkNode n) {
        while (!n.getType().isTerminalOrIdu()) {
            // descend to the first child until a terminal or IDU node is reached
            final FrameworkNode[] childs = n.getChildren();
            if (childs.length > 0) {
                n = childs[0];
            } else {
                break;
            }
        }

        return n.getType();
    }

    public final int compare(final Object obj1, final Object obj2) {
        final FrameworkNode item1 = (FrameworkNode)obj1;
        final FrameworkNode item2 = (FrameworkNode)obj2;

        final wmt.common.framework.ContextId key1 = resolveKey(item1);
        final wmt.common.framework.ContextId key2 = resolveKey(item2);


        if (key1.isTerminalOrIdu() && !key2.isTerminalOrIdu()) {
            return 1;
        }

        if (!key1.isTerminalOrIdu() && key2.isTerminalOrIdu()) {
            return -1;
        }

        return key1.getIndex() - key2.getIndex();
    }
}
