/*
 * Builds a new TabbedView on each resolve call from one fixed array of tab pairs; the component
 * argument is ignored.
 */
package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Pair;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

public final class ArrayTabViewFactory implements ScreenPanelFactory
{
    private final Pair[]    tabs;

    public ArrayTabViewFactory(Pair[] pairs)
    {
        tabs = pairs;
    }

    public final PanelProvider resolve(Scope  scope, ProtectableComponent component)
    {
        return new TabbedView(scope, tabs);
    }
}
