/*
 * Extends the component factory with one special case. For protectionDiagnosticsViewModel it
 * builds a SensorComponentPanel from the diagnostics status sensor, the diagnostics model, a new
 * scope, the factory's identity and a new ConnectionDiagramFactory. Every other id is handed to
 * the base factory.
 */
package unnamed;

import portal.ui.widgets.ConnectionDiagramFactory;
import wmt.common.components.SensorComponentPanel;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;
import wmt.common.sensormodels.LimitsModel;

public final class WidgetFactory extends AbstractComponentFactory {

    public WidgetFactory(ModelLookup context_,
                         ResourceState resourceState_,
                         AddressableSource addressableSource_,
                         Locatable parentObject,
                         ProtectableComponent protectableComponent_,
                         ServiceManager serviceManager_) {
        super(context_,resourceState_,addressableSource_,parentObject,protectableComponent_,serviceManager_);
    }

    protected final NamedModel createComponent(ComponentId id, NamedStateHolder stateHolder) {
        if (id == ComponentId.protectionDiagnosticsViewModel) {
            NamedStateHolder holder = stateHolder;
            WidgetFactory factory = this;
            // The two lookups are cast to LimitsModel and StatusSectionPanel, so a component of
            // any other type fails with ClassCastException before the panel is built.
            LimitsModel statusSensor = (LimitsModel) getComponentOf(ComponentId.protectionDiagnosticsStatusSensor);
            StatusSectionPanel diagnosticsModel = (StatusSectionPanel) factory.getComponentOf(ComponentId.protectionDiagnosticsModel);
            factory.getModelFor(ComponentId.detectedPhysicalComponentsSensor, ProtectionType.LEVEL_A);

            // The factory's identity must be a ProtectedPair, or the cast fails; the panel also
            // receives the caller's state holder unchanged.
            return new SensorComponentPanel(holder, factory.createScope(), statusSensor, diagnosticsModel,
                    (wmt.common.framework.ProtectedPair) factory.getIdentity(), new ConnectionDiagramFactory(), true);
        } else {
            return super.createComponent(id, stateHolder);
        }
    }

}
