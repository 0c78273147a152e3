package wmt.common.app;

import java.awt.BorderLayout;

import unnamed.BasePanel;
import unnamed.ModelDescriptor;
import unnamed.ComponentId;
import unnamed.ServiceView;
import unnamed.ModelSet;
import unnamed.ProtectionType;

/**
 * A presenter that shows the panel of a model of the picked module that makes its own panel (a
 * ServiceView, such as the diagnostics view of the DAC's tributaries).
 */
final class ServicePresenter extends BasePanel {

    private final ModelDescriptor[] keys;

    ServicePresenter(final ComponentId id) {
        keys = new ModelDescriptor[] {new ModelDescriptor(id, ProtectionType.LEVEL_C)};
        setLayout(new BorderLayout());
    }

    protected final ModelDescriptor[] createComponents() {
        return keys;
    }

    public final void onUpdate(final ModelSet models) {
        final ServiceView service = (ServiceView) models.getModel(keys[0]);
        removeAll();
        if (service != null) {
            add(service.getComponent(), BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /** The screen's changeEnabled: the shown panel (a TributaryDiagnosticsPanel starts disabled) follows it. */
    protected final void onEnabledChanged(final boolean enabled) {
        for (final java.awt.Component shown : getComponents()) {
            shown.setEnabled(enabled);
        }
    }
}
