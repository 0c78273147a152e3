/*
 * Builds widgets either from a scope, a router and a property map, or into a given container from
 * a grid column.
 */
package portal.ui.widgets;

import java.awt.Container;
import java.util.Map;

import unnamed.ContextRouter;
import unnamed.SectionGridColumn;
import unnamed.Scope;

public interface WidgetBuilder
{
    void build(Scope context, ContextRouter router, Map uiProperties);
    void build(Container component, SectionGridColumn uiProperties);

}
