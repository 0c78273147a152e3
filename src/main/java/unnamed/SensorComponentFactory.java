/*
 * Creates the named models for tributary, diagnostics, sensor and alarm-definition component ids.
 * Any other id goes to the inherited createComponent. Most branches fetch the components they
 * depend on through getComponentOf or getSensorByType, then wire them into the new model. For
 * example, tributaryModel needs the basic, mode and capability models, and the capability model in
 * turn needs the mode model. Several models also get a provider or loader built with a reference
 * back to the model itself, so each model is built before its provider. The factory's scope,
 * addressable, locatable, resource and component settings come from the superclass.
 */
package unnamed;

import java.util.ArrayList;

import portal.publishers.ParameterSet;
import portal.publishers.OperationExpression;
import wmt.common.components.TributaryPerformanceViewModel;
import wmt.common.components.PrbsModel;
import wmt.common.components.BindingRegistry;
import wmt.common.components.ComponentSelector;
import wmt.common.components.ViewComponent;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.BitRateType;
import wmt.common.framework.Locatable;
import wmt.common.framework.ModuleType;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ServiceManager;
import wmt.common.sensormodels.AlarmStatusModel;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.common.sensormodels.SecondsSinceUpdateModel;
import wmt.common.sensormodels.SlotAccess;
import wmt.common.sensormodels.SensorControl;
import wmt.radiodist.sensormodels.DiagnosticsSensor;
import wmt.radiodist.sensormodels.SampleSetModel;
import syviza.definition.AttributeDefinition;
import syviza.definition.AttributeDefinitions;

public final class SensorComponentFactory extends SensorFactory
{
    public SensorComponentFactory(ModelLookup contextualState, ResourceState resource, AddressableSource addressable, Locatable locatable, ProtectableComponent component,
            ServiceManager manager)
    {
        super(contextualState, resource, addressable, locatable, component, manager);
    }

    protected final NamedModel createComponent3(ComponentId id, NamedStateHolder parentState)
    {
        NamedModel item;

        // Combines the tributary, status, PRBS timer list, PRBS sensor and diagnostics components
        // with a launcher bound to this factory's locatable and addressable.
        if (id == ComponentId.tributaryDiagnosticsViewModel)
        {
            TributaryModel tribModel = (TributaryModel) getComponentOf(ComponentId.tributaryModel);
            TributaryPerformanceModel alarmModel = (TributaryPerformanceModel) getComponentOf(ComponentId.tributaryStatusModel);
            DiagnosticTimerList prbsModel = (DiagnosticTimerList) getComponentOf(ComponentId.prbsModel);
            SlotAccess prbsSensor = (SlotAccess) getComponentOf(ComponentId.prbsSensor);
            TributaryDiagnosticsModel diagModel = (TributaryDiagnosticsModel) getComponentOf(ComponentId.tributaryDiagnosticsModel);
            SensorModelLauncher sender = new SensorModelLauncher(getLocatable(), getAddressable(), parentState);
            item = new PrbsModel(tribModel, alarmModel, diagModel, prbsModel, prbsSensor, sender, parentState);
        }
        else if (id == ComponentId.tributaryPerformanceViewModel)
        {
            // The same tributaryModel and tributaryStatusModel components are used here through
            // the DataTable and ResultView types.
            DataTable tabModel = (DataTable) getComponentOf(ComponentId.tributaryModel);
            TributaryPerformanceModel selModel = (TributaryPerformanceModel) getComponentOf(ComponentId.tributaryPerformanceModel);
            ResultView viewModel = (ResultView) getComponentOf(ComponentId.tributaryStatusModel);
            item = new TributaryPerformanceViewModel(parentState, getScope(), tabModel, selModel, viewModel);
        }
        else if (id == ComponentId.tributaryDiagnosticsModel)
        {
            // The same heavy flag of false goes to both the sensor and the model, so they agree on
            // it.
            final boolean heavy = false;
            final DiagnosticsSensor diag = new DiagnosticsSensor(parentState, heavy, getAddressable(), getLocatable());

            // The sensor starts inactive and has an update interval of 5000 (5 * 1000).
            diag.setActive(false);
            diag.setUpdateInterval(5 * 1000);

            final TributaryDiagnosticsModel model = new TributaryDiagnosticsModel(parentState, heavy, diag, 32);

            // The provider gets the model it serves, which is why the model is built before the
            // provider.
            model.setModelProvider(new SequencedValueItem(parentState.getName(), getAddressable(), getLocatable(), model));
            item = model;
        }
        else if (id == ComponentId.tributaryStatusModel)
        {
            BindingRegistry alarmDefModel;
            AlarmStatusModel statusSensor;

            alarmDefModel = (BindingRegistry) getComponentOf(ComponentId.usedAlarmDefinitionsModel);
            statusSensor = (AlarmStatusModel) getComponentOf(ComponentId.alarmStatusSensor);

            // These checks only run when assertions are enabled; otherwise a missing dependency is
            // passed on as null.
            assert (alarmDefModel != null);
            assert (statusSensor != null);

            // A read-only resource selects the first string constant with flag true, and a
            // writable one selects the second with flag false. Every other argument is the same.
            if (getResource().isReadOnly())
            {
                item = new SensorOidFactory(parentState.getName(), alarmDefModel, statusSensor, "7.4.1.4", true, parentState);
            }
            else
            {
                item = new SensorOidFactory(parentState.getName(), alarmDefModel, statusSensor, "7.3.1.4", false, parentState);
            }
        }
        else if (id == ComponentId.tributaryBasicModel)
        {
            item = new SelectionProperty(parentState, getScope(), getComponent());
        }
        else if (id == ComponentId.tributaryViewModel)
        {
            TributaryModel tribModel = (TributaryModel) getComponentOf(ComponentId.tributaryModel);
            TributaryPerformanceModel alarmModel = (TributaryPerformanceModel) getComponentOf(ComponentId.tributaryStatusModel);
            // The circuit type model is looked up by sensor type at level A instead of through
            // getComponentOf.
            CircuitBackedService circuitModel = (CircuitBackedService) getSensorByType(ComponentId.circuitTypeModel, ProtectionType.LEVEL_A);

            item = new ComponentSelector(parentState, tribModel, alarmModel, circuitModel);
        }
        else if (id == ComponentId.tributaryModeModel)
        {
            item = new TributaryModeModel(parentState, getScope(), getComponent());
        }
        else if (id == ComponentId.tributaryCapabilityModel)
        {
            // Depends on the mode model, so tributaryModeModel must be obtainable before the
            // capability model.
            TributaryModeModel tributaryModeModel = (TributaryModeModel) getComponentOf(ComponentId.tributaryModeModel);
            TributaryRegistry tributaryCapabilityModel = new TributaryRegistry(tributaryModeModel, parentState);

            tributaryCapabilityModel.setModelProvider(new CircuitCreateTask(parentState.getName(), getAddressable(), getLocatable(), tributaryCapabilityModel, false));

            item = tributaryCapabilityModel;
        }
        else if (id == ComponentId.tributaryPerformanceSensor)
        {
            // Tracks the time since the last update, using the date-time sensor at level A.
            item = new SecondsSinceUpdateModel(parentState, getManager(), getLocatable(), (DateAndTimeValueInterface) getSensorByType(ComponentId.dateTimeSensor, ProtectionType.LEVEL_A));
        }
        else if (id == ComponentId.tributaryPerformanceModel)
        {
            SelectionProperty detailsModel = (SelectionProperty) getComponentOf(ComponentId.tributaryBasicModel);
            Scope scope = getScope();
            // One parameter set feeds both the ValueCollector and the operation expression, so
            // rows are evaluated from the same TRIBUTARY_PERFORMANCE values.
            ParameterSet selViewPublisher = scope.getParameters(new syviza.definition.ObjectDef[]{AttributeDefinitions.TRIBUTARY_PERFORMANCE});

            ValueCollector evaluator = new ValueCollector(selViewPublisher, BitRateType.TRIBUTARY_TYPE, AttributeDefinitions.TRIBUTARY_PERFORMANCE);

            // The row source starts with an empty list as its fallback rows.
            FallbackValueService rowSource = new FallbackValueService(parentState, getComponent(), new OperationExpression(evaluator, selViewPublisher), new ArrayList<>());
            // The manager is driven by the tributaryPerformanceSensor component and uses
            // tributaryBasicModel for details. Its data-source provider is attached after
            // construction because the provider needs the manager.
            item = new TributaryManager(parentState, (SensorControl) getComponentOf(ComponentId.tributaryPerformanceSensor), rowSource, detailsModel);
            ((TributaryManager) item).setModelProvider(new TrackedRowLoader("TributaryPerformanceDataSource", getAddressable(), getLocatable(), (TributaryManager) item));
        }
        else if (id == ComponentId.prbsModel)
        {
            item = new ItemCollection(parentState);
            ((ItemCollection) item).setModelProvider(new ResponseHandler(parentState.getName(), getAddressable(), getLocatable(), (ItemCollection) item));
        }
        else if (id == ComponentId.prbsSensor)
        {
            // The sample set model gets an update interval of 4000.
            item = new SampleSetModel(getManager(), getLocatable(), parentState);
            ((SampleSetModel) item).setUpdateInterval(4000);
        }
        else if (id == ComponentId.alarmDefinitionsModel)
        {
            ModelAggregate aggregate;
            ProtectableComponent component = getComponent();

            getScope();
            // The aggregate's alarm definitions are loaded for the DAC module type through the
            // factory's resource.
            aggregate = new ModelAggregate(parentState, component, (byte) 0);
            aggregate.setLoader(new AlarmDefinitionsLoader(parentState.getName(), getResource(), ModuleType.DAC, aggregate));
            item = aggregate;
        }
        else if (id == ComponentId.connectableDetailsModel)
        {
            TributaryModel tributaryModel = (TributaryModel) getComponentOf(ComponentId.tributaryModel);
            item = new MonitoredService(parentState, tributaryModel, getScope());
        }
        else if (id == ComponentId.diagnosticViewModel)
        {
            ViewComponent prbsParametersModel = (ViewComponent) getComponentOf(ComponentId.tributaryDiagnosticsViewModel);
            // Uses the diagnostics view model built in the first branch, together with this
            // factory's component id.
            item = new DiagnosticViewModel(parentState, prbsParametersModel, getComponent().getID());
        }
        else if (id == ComponentId.tributaryModel)
        {
            // Needs the basic, mode and capability models; the capability model in turn needs the
            // mode model.
            SelectionProperty portModel = (SelectionProperty) getComponentOf(ComponentId.tributaryBasicModel);
            TributaryModeModel modeModel = (TributaryModeModel) getComponentOf(ComponentId.tributaryModeModel);
            TributaryRegistry capsModel = (TributaryRegistry) getComponentOf(ComponentId.tributaryCapabilityModel);
            TributaryModel model = new TributaryModel(parentState, portModel, modeModel, capsModel);

            model.setModelProvider(new RecordSender(parentState.getName(), getAddressable(), getLocatable(), model));
            item = model;
        }
        else
        {
            // Ids not handled above are delegated, so this factory only adds to or overrides the
            // inherited set.
            item = createComponent(id, parentState);
        }

        return item;
    }
}
