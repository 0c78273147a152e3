package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.ContextId;

/**
 * A node of the terminal's framework tree: a context, an optional display name and the child
 * nodes below it.
 */
public final class FrameworkNode {
    private final ContextId type;
    private final String name;
    private final List children = new ArrayList();

    public FrameworkNode(ContextId type) {
        this(type, (String) null);
    }

    public FrameworkNode(ContextId type, String name) {
        this.type = type;
        this.name = name;
    }

    public FrameworkNode(ContextId type, FrameworkNode... children) {
        this(type, (String) null);
        this.children.addAll(Arrays.asList(children));
    }

    /** The node's context. */
    public ContextId getType() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getContextId() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getId() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getIdentifier() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getFramework() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getNode() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getElement() {
        return type;
    }

    /** Same as {@link #getType}. */
    public ContextId getInfo() {
        return type;
    }

    /** True if the context is this node's or one below it. */
    public boolean containsContext(ContextId context) {
        return findNode(context) != null;
    }

    /** The display name, or the context's text if none was given. */
    public String getName() {
        return name != null ? name : String.valueOf(type);
    }

    public FrameworkNode[] getChildren() {
        return (FrameworkNode[]) children.toArray(new FrameworkNode[children.size()]);
    }

    /** The child at the index. */
    public FrameworkNode getChild(int index) {
        return (FrameworkNode) children.get(index);
    }

    /** Adds a child below this node. */
    public void addChild(FrameworkNode child) {
        children.add(child);
    }

    /** The contexts of every node below this one, depth first. */
    public List getDescendantTypes() {
        List types = new ArrayList();
        for (int i = 0; i < children.size(); i++) {
            FrameworkNode child = (FrameworkNode) children.get(i);
            types.add(child.type);
            types.addAll(child.getDescendantTypes());
        }
        return types;
    }

    /** The node of the context in this subtree, depth first, or null. */
    public FrameworkNode findNode(ContextId context) {
        if (type.equals(context)) {
            return this;
        }
        for (int i = 0; i < children.size(); i++) {
            FrameworkNode found = ((FrameworkNode) children.get(i)).findNode(context);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The contexts from this node down to the target's node, both included, or an empty list if
     * the target is not in this subtree.
     */
    public List findPath(FrameworkNode target) {
        List path = new ArrayList();
        collectPath(target.type, path);
        return path;
    }

    private boolean collectPath(ContextId target, List path) {
        path.add(type);
        if (type.equals(target)) {
            return true;
        }
        for (int i = 0; i < children.size(); i++) {
            if (((FrameworkNode) children.get(i)).collectPath(target, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    public boolean equals(Object other) {
        return other instanceof FrameworkNode && type.equals(((FrameworkNode) other).type);
    }

    public int hashCode() {
        return type.hashCode();
    }

    public String toString() {
        return getName();
    }
}
