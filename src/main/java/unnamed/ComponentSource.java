/*
 * Provides one AWT component, and also the full set of components as a Collection and as a List.
 */
package unnamed;

import java.awt.Component;
import java.util.Collection;
import java.util.List;

public interface ComponentSource {

    /**
     * @return the component
     */
    Component getComponent();

    Collection getComponents();

    List getComponentList();

}
