/*
 * Tracks which tributary of a service is selected and maps its direction setting to and from the
 * selection. The constructor registers the sensor, connection and active models as dependencies
 * and monitored models. Every change to them re-runs updateState and notifies listeners.
 * selectedIndex is the single source of selection: setIndex, onModelReady and refresh change it,
 * and each binder's enabled flag is kept in step. Valid selections are pushed to the sensor model
 * as its mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Facade for tributary selection and management.
 */
public final class TributaryManager extends wmt.common.framework.ModelService implements
    ResultView, LoadedRowStore {
    /**
     * Returned as-is by getSelected, so callers share this live list rather than a copy.
     */
    private final List tributaries = new ArrayList(); // <PluginSettingsBinder>

    /** Index of the selected tributary or -1 if no tributary is selected. */
    private int selectedIndex = -1;

    private final wmt.common.sensormodels.SensorControl sensorModel;
    private SourceGroup sourceGroup;

    private FallbackValueService connectionModel = null;

    private ModelHolder activeModel = null;

    private final AgentFactory tributaryHost =
        new AgentFactory(
            new wmt.common.framework.ModelEventForwarder(this));

    private boolean selected;
    private boolean hasModels;

    /** Default modulation mode when no tributary is selected. */
    private static TributaryDirection defaultMode = TributaryDirection.SINGLE;

    public TributaryManager(final wmt.common.framework.NamedStateHolder namedStateHolder, final wmt.common.sensormodels.SensorControl sensorModel,
        final FallbackValueService tributaryProvider, final ModelHolder activeModel)
    {
        super(namedStateHolder);
        Preconditions.requireNonNull(tributaryProvider, activeModel);
        this.sensorModel = sensorModel;
        connectionModel = tributaryProvider;
        this.activeModel = activeModel;

        addServiceDependencies(this.sensorModel);
        addServiceDependencies(connectionModel);
        addServiceDependencies(this.activeModel);

        addMonitoredModel(this.sensorModel);
        addMonitoredModel(this.activeModel);
        addMonitoredModel(connectionModel);

        // Built once from the sensor model's three values, and getPolicy returns this same object
        // every time.
        sourceGroup =
            new SourceGroup(new FormattedLongValue[] {
                this.sensorModel.getPrimary(),
                this.sensorModel.getSecondary(),
                this.sensorModel.getTertiary()
            });
    }

    protected void onDependantsReadyHook()
    {
        super.onDependantsReadyHook();
        updateState();
    }

    /**
     * Sets hasModels when the connection list is non-empty. Sets selected when any entry in that
     * list equals the active model's count. Returns true only when selected flipped; for example,
     * an empty list makes selected false. Its callers here ignore the return value.
     */
    private boolean updateState()
    {
        hasModels = ((List) connectionModel.getValue()).size() > 0;

        boolean found = false;
        for (final wmt.common.framework.BitRateType tributary
            : (List<wmt.common.framework.BitRateType>) connectionModel.getValue())
        {
            if (activeModel.count().equals(tributary))
            {
                found = true;
            }
        }
        if (found != selected)
        {
            selected = found;
            return true;
        }
        return false;
    }

    protected void onMonitoredModelChange(final wmt.common.framework.ParameterEvent parameterEvent)
    {
        if (parameterEvent.getSource() == activeModel)
        {
            updateState();
        }
        if (parameterEvent.getSource() == connectionModel)
        {
            updateState();
        }
        // Listeners are notified for every monitored change, including sensor-model changes that
        // skip updateState.
        notifyModelChangeListeners();
    }

    public boolean clear2()
    {
        return selected;
    }

    protected boolean requiresModelCheck()
    {
        // Stays false until updateState has seen a non-empty connection list.
        return hasModels;
    }

    public DataSupplierFactory size3()
    {
        return tributaryHost;
    }

    public List getSelected()
    {
        return tributaries;
    }

    protected void onModelReady()
    {
        // Selects the first enabled binder; for example, if binders are disabled, enabled,
        // enabled, the index becomes 1. With none enabled it stays -1 and the sensor mode is left
        // alone.
        selectedIndex = -1;
        for (int i = 0; i < tributaries.size(); i++)
        {
            final PluginSettingsBinder t = (PluginSettingsBinder)tributaries.get(i);
            if (t.isEnabled())
            {
                selectedIndex = i;
                break;
            }
        }

        updateSensorSelection();
    }

    private PluginSettingsBinder selectedTributary()
    {
        // Returns null when nothing is selected; callers here check isEnabled first.
        if (!isEnabled())
        {
            return null;
        }
        else
        {
            return (PluginSettingsBinder)tributaries.get(selectedIndex);
        }
    }

    public boolean isEnabled()
    {
        return selectedIndex != -1;
    }

    public int getIndex()
    {
        return selectedIndex;
    }

    public void setIndex(final int index)
    {
        // Valid indexes run from 0 to size - 1. With three tributaries, index 3 throws before any
        // state changes.
        if ((index < 0) || (index >= tributaries.size()))
        {
            throw new IndexOutOfBoundsException("Tributary " +
                index + " is out of bounds! (Number of tributaries is " +
                tributaries.size() + ")");
        }

        // Retain previous modulation mode if possible
        TributaryDirection modMode = TributaryManager.defaultMode;
        // For example, moving from index 0 to 2 carries binder 0's direction onto binder 2; with
        // no prior selection, defaultMode is used instead.
        if (isEnabled()) {
            modMode = selectedTributary().getValue();
        }

        // Disabling all binders first leaves exactly one enabled after the next lines.
        deselectAll();

        selectedIndex = index;
        selectedTributary().setEnabled(true);
        selectedTributary().setValue(modMode);

        updateSensorSelection();
    }

    private void updateSensorSelection()
    {
        // Skipped at -1, so refresh and an empty onModelReady leave the sensor's last mode
        // unchanged.
        if (selectedIndex > -1)
        {
            sensorModel.setMode(selectedIndex);
        }
    }

    private void deselectAll()
    {
        for (final Iterator it = tributaries.iterator(); it.hasNext();)
        {
            final PluginSettingsBinder t = (PluginSettingsBinder)it.next();
            t.setEnabled(false);
        }
    }

    public TributaryDirection getModel()
    {
        // With no selection, the shared defaultMode is reported, while setModel ignores writes in
        // the same state.
        if (!isEnabled()) {
            return TributaryManager.defaultMode;
        }
        else {
            return selectedTributary().getValue();
        }
    }

    public void setModel(final TributaryDirection modulationMode)
    {
        // If no tributaries are selected, just discard the set
        if (!isEnabled())
        {
            return;
        }

        selectedTributary().setValue(modulationMode);
    }

    public void refresh()
    {
        // Clears both the index and every binder's enabled flag, but does not touch the sensor
        // mode.
        selectedIndex = -1;
        deselectAll();
    }

    public SourceGroup getPolicy()
    {
        return sourceGroup;
    }
}
