/*
 * Tree model that shows an arbitrary object graph. getChildren2 works out a node's children
 * lazily, wraps each one in an ObjectTreeNode and caches the list per parent in a HashMap. Every
 * other query goes through it, so repeated calls see the same wrapper nodes. The cache is never
 * cleared and the listener methods do nothing, so changes made to objects after they are first
 * inspected never show in the tree.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model for objects. Not thread-safe.
 * 
 */
final class ObjectTreeModel implements TreeModel
{   
    /**
     * Tree root object.
     */
    private Object root;
    
    /**
     * Cache of the children per parent.
     */
    private final Map childCache;
    
    ObjectTreeModel(final Object rootObject)
    {
        this.root = rootObject;
        this.childCache = new HashMap();
    }
    
    public void addTreeModelListener(final TreeModelListener listener)
    {
        // not used
    }
    
    public Object getChild(final Object parent, final int index)
    {
        return getChildren2(parent)[index];
    }
    
    /**
     * Returns the children of parent. Returns an empty array if 
     * the node is a leaf or has no children. 
     */
    private Object[] getChildren2(final Object parent)
    {
        // The lookup uses the parent's equals and hashCode, so equal nodes share one cached child
        // list.
        List myChildren = (List)this.childCache.get(parent);
        if (myChildren == null) {
        
            Object objectToInspect = parent;
            // Nodes made by this model are wrappers, so the wrapped value is what gets inspected.
            if (parent instanceof ObjectTreeNode) {
                // unwrap the object
                objectToInspect = ((ObjectTreeNode)parent).value;
            }            
            
            // The order of these checks matters: a DescribedTreeNode that is also a Collection
            // uses getChildren, and anything that matches no case, including primitive arrays,
            // falls through to the reflective field branch.
            if (objectToInspect instanceof DescribedTreeNode) {
                myChildren = new ArrayList();
                final Object[] children = ((DescribedTreeNode)objectToInspect).getChildren();
                // A null children array gives an empty list, so the node is shown as a leaf.
                if (children != null) {
                    for (final Object child : children) {
                        myChildren.add(new ObjectTreeNode(child));
                    }
                }
            } else if (objectToInspect instanceof Collection) {
                myChildren =  new ArrayList();
                for (final Iterator i = ((Collection)objectToInspect).iterator(); i.hasNext(); ) {
                    myChildren.add(new ObjectTreeNode(i.next()));
                }
            } else if (objectToInspect instanceof Map) {
                myChildren =  new ArrayList();
                for (final Iterator i = ((Map)objectToInspect).entrySet().iterator(); i.hasNext(); ) {
                    // Each map entry becomes one child, which the Map.Entry branch below then
                    // expands into its key and its value.
                    myChildren.add(new ObjectTreeNode(i.next()));
                }
            } else if (objectToInspect != null &&
                    objectToInspect.getClass().isArray() &&
                    !objectToInspect.getClass().getComponentType().isPrimitive()) {
                myChildren =  new ArrayList();
                final Object[] array = (Object[])objectToInspect;
                for (final Object obj : array) {
                    myChildren.add(new ObjectTreeNode(obj));
                }                
            } else if (objectToInspect instanceof Map.Entry) {
                myChildren = new ArrayList();
                myChildren.add(new ObjectTreeNode(((Map.Entry)objectToInspect).getKey()));
                myChildren.add(new ObjectTreeNode(((Map.Entry)objectToInspect).getValue()));
            } else {
                myChildren =  new ArrayList();
                for (final Object child : ReflectionHelper.fieldValues(objectToInspect)) {
                    myChildren.add(new ObjectTreeNode(child));
                }                
            }
            
            // add any operand value
            if (objectToInspect instanceof portal.publishers.Operand) {
                final portal.publishers.Operand op = (portal.publishers.Operand)objectToInspect;
                myChildren.add(new ObjectTreeNode(portal.publishers.OperandWrapper.wrapOperand(op).getValue()));
            }
            this.childCache.put(parent, myChildren);
        }
        // A new array is made on each call; an index out of range in getChild throws
        // ArrayIndexOutOfBoundsException.
        return myChildren.toArray();
    }

    public int getChildCount(final Object parent)
    {
        return getChildren2(parent).length;
    }
    
    public int getIndexOfChild(final Object parent, final Object child)
    {
        final Object[] array = getChildren2(parent);
        for (int i = 0; i < array.length; i++) {
            // Compares the wrapper nodes themselves; when no child matches, the result is -1.
            if (Preconditions.equalsNullSafe(array[i], child)) {
                return i;
            }
        }
        return -1;
    }
    
    public Object getRoot()
    {
        return this.root;
    }
    
    public boolean isLeaf(final Object node)
    {
        // Testing for a leaf inspects the node and fills the cache, just as expanding it would.
        final Object [] children = getChildren2(node);
        return children.length == 0;
    }

    public void removeTreeModelListener(final TreeModelListener listener)
    {
        // not used
    }

    public void valueForPathChanged(
        final TreePath path, final Object newValue)
    {
        // not used
    }
}
