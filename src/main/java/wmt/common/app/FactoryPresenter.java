package wmt.common.app;

import java.awt.BorderLayout;

import unnamed.BasePanel;
import unnamed.ModelDescriptor;
import unnamed.ModelSet;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.TabbedDetailPanel;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectedPair;

/**
 * A presenter of the plug-ins screen that shows a screen factory's panel for the picked module:
 * the factory gets the module's component (its logical component model, or the module a logical
 * head stands for) and the module's scope.
 */
final class FactoryPresenter extends BasePanel {

    private static final ModelDescriptor[] keys = {TabbedDetailPanel.SECOND_PAGE};

    private final ScreenPanelFactory factory;
    private final Scope scope;

    FactoryPresenter(final ScreenPanelFactory factory, final Scope scope) {
        this.factory = factory;
        this.scope = scope;
        setLayout(new BorderLayout());
    }

    protected final ModelDescriptor[] createComponents() {
        return keys;
    }

    public final void onUpdate(final ModelSet models) {
        ProtectableComponent component = (ProtectableComponent) models.getModel(keys[0]);
        // A module's logical head (the GEv3's ETH_B unit) hands on the module it heads.
        if (component instanceof ProtectedPair && ((ProtectedPair) component).getPrimaryComponent() != null) {
            component = ((ProtectedPair) component).getPrimaryComponent();
        }
        removeAll();
        final PanelProvider provider = component == null ? null
            : factory.resolve(scope.withFramework(component.getContextId()), component);
        if (provider != null) {
            add(provider.getPanel(), BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }
}
