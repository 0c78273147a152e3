/*
 * Persists component state in a Preferences tree: bindPreferences picks a node for a container,
 * walks the container's component tree depth-first giving each component an index, and hands every
 * component with its node handle to each registered renderer. The renderer list is static and
 * shared by all calls; it holds one SplitPanePersistence.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.prefs.Preferences;

import wmt.common.app.AppPreferences;

public final class ComponentPreferences {

    private static Collection listeners;

    static  {
        listeners = new Vector();
        listeners.add(new SplitPanePersistence());
    }


    public static void bindPreferences(Container container, Class ownerClass) {
        String name;
        if ((name = container.getName()) == null)
            name = ClassUtils.simpleName(container.getClass());
        // The node path is root, preferences node, owner class simple name, components node,
        // container class simple name, then the container's name or, when it has none, its class
        // simple name.
        bindTree(container,
                AppPreferences.root().node(Messages.PREFERENCES_NODE.format(false, new String[0])).node(ClassUtils.simpleName(ownerClass))
                        .node(Messages.COMPONENTS_NODE.format(false, new String[0])).node(ClassUtils.simpleName(container.getClass()))
                        .node(name), 0);
    }

    /**
     * Indexes follow pre-order: a container with two leaves and then a sub-container holding one
     * leaf gives 0, 1, 2, 3, 4 and returns 5, so reordering components shifts the indexes of every
     * component after them.
     */
    private static int bindTree(Container container, Preferences preferences, int i) {
        bindComponent(preferences, i, container);
        i++;
        Component[] components;
        int length = (components = container.getComponents()).length;
        for (int index = 0; index < length; index++) {
            Component component;
            if ((component = components[index]) instanceof Container)
                i = bindTree((Container) component, preferences, i);
            else {
                bindComponent(preferences, i, component);
                i++;
            }
        }

        return i;
    }

    private static void bindComponent(Preferences preferences, int i, Component component) {
        PreferenceNodeHandle preferenceNodeHandle;
        (preferenceNodeHandle = new PreferenceNodeHandle(preferences, i, component.getClass(), component.getName())).removeIfStale();
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((ComponentRenderer) iterator.next()).render(component, preferenceNodeHandle)) ;
    }
}
