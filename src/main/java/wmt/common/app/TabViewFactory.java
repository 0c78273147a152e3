/*
 * Builds a TabbedAppPanel from the resolve scope, its protectable component and the tab pairs
 * given at construction, passing the component on.
 */
package wmt.common.app;

import unnamed.PanelProvider;
import unnamed.Pair;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

public class TabViewFactory implements ScreenPanelFactory
{
    private Pair[] tabs;

    public TabViewFactory(Pair... pairs)
    {
        tabs = pairs;
    }

    public final PanelProvider resolve(Scope scope, ProtectableComponent protectablecomponent)
    {
        return new TabbedAppPanel(scope, protectablecomponent, tabs);
    }

    private TabViewFactory()
    {
    }

    /**
     * Boxes the value into a new Double object on every call.
     */
    public static Double toDouble(double value)
    {
        return new Double(value);
    }
}
