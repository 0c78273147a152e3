/*
 * Keeps a sorted list of components guarded by the instance lock, and finds components by context.
 * findByContext searches the tree of each top-level component depth first, matching the ContextId
 * by identity. findLogical asks each top-level component whether it contains the context, and maps
 * TERMINAL to the first component. Both throw IllegalArgumentException rather than return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.ContextId;
import wmt.common.framework.ManagedComponent;
import wmt.common.framework.ProtectableComponent;

@SuppressWarnings("unchecked")
public class ComponentList {

    /**
     * Replaced as a whole by setComponents and read only under the lock on this.
     */
    private final List components;


    public ComponentList() {
        components = new ArrayList();
    }

    public ProtectableComponent[] toArray() {
        synchronized (this) {
            // Copies into a new array under the lock, so callers get a snapshot.
            return (ProtectableComponent[]) components.toArray(new ProtectableComponent[components.size()]);
        }
    }

    public ProtectableComponent findByContext(final ContextId contextId) {
        Preconditions.requireNonNull(contextId);
        synchronized (this) {
            for (Iterator iterator = components.iterator(); iterator.hasNext(); ) {
                final ProtectableComponent protectableComponent = (ProtectableComponent) iterator.next();
                // Top-level components are tried in sort order; the first subtree with a match
                // wins.
                final ProtectableComponent fromChildren = findInChildren(protectableComponent, contextId);
                if (fromChildren != null) {
                    return fromChildren;
                }
            }
        }
        throw new IllegalArgumentException("Component not found for " + contextId);
    }

    private ProtectableComponent findInChildren(final ProtectableComponent component, final ContextId contextId) {
        // Compares by reference, so an equal but distinct ContextId instance does not match.
        if (component.getContextId() == contextId) {
            return component;
        }

        final ManagedComponent[] managedComponents = component.getChildren();

        for (int i = 0, managedComponentsLength = managedComponents.length; i < managedComponentsLength; i++) {
            final ManagedComponent managedComponent = managedComponents[i];
            // Children that are not ProtectableComponent are skipped along with their subtrees.
            if ((managedComponent instanceof ProtectableComponent)) {
                final ProtectableComponent fromChildren = findInChildren((ProtectableComponent) managedComponent, contextId);
                if (fromChildren != null) {
                    return fromChildren;
                }
            }
        }

        return null;
    }

    public void setComponents(final Collection protectableComponents) {
        synchronized (this) {
            components.clear();
            components.addAll(protectableComponents);
            // Sorting uses the natural order, so every element must be Comparable with the others
            // or the sort throws ClassCastException.
            Collections.sort(components);
        }
    }

    public ProtectableComponent findLogical(final ContextId contextId) {
        // TERMINAL maps to the first component in sort order. This branch reads the list while
        // holding the lock.
        if (contextId == ContextId.TERMINAL) {
            synchronized (this) {
                if (components.size() == 0) {
                    throw new IllegalArgumentException("No logical component found for " + contextId);
                } else {
                    return ((ProtectableComponent) components.get(0));
                }
            }
        }
        synchronized (this) {

            for (Iterator iterator = components.iterator(); iterator.hasNext(); ) {

                final ProtectableComponent protectableComponent = (ProtectableComponent) iterator.next();
                // Returns the first component in sort order whose containsContext is true.
                if (protectableComponent.containsContext(contextId)) {
                    return protectableComponent;
                }
            }
        }

        throw new IllegalArgumentException("No logical component found for " + contextId);
    }
}
