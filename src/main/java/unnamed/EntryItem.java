package unnamed;

import wmt.common.framework.EntryNode;

/**
 * One entry of a scope's entry list, as an item of the list operation's value. Items of the same
 * entry are equal.
 */
public final class EntryItem {
    private final EntryNode node;

    public EntryItem(EntryNode node) {
        this.node = node;
    }

    public EntryNode getNode() {
        return node;
    }

    public boolean equals(Object other) {
        return other instanceof EntryItem && Preconditions.equalsNullSafe(node, ((EntryItem) other).node);
    }

    public int hashCode() {
        return node == null ? 0 : node.hashCode();
    }

    public String toString() {
        return String.valueOf(node);
    }
}
