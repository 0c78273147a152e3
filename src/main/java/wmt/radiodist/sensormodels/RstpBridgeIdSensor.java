package wmt.radiodist.sensormodels;

import unnamed.ByteKey;
import unnamed.Notifiable;
import unnamed.FlagSource;
import unnamed.MacAddress;
import unnamed.ObjectDefinitions;
import unnamed.ProtocolFactory;
import unnamed.SensorLoader;

import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.SensorModelBase;

import syviza.definition.ObjectDef;

/**
 * The RSTP bridge id of the location's switch, read while the capability source says RSTP is
 * supported; until then the state keeps its start value.
 */
public final class RstpBridgeIdSensor extends SensorModelBase
{
    private static final ObjectDef BRIDGE_ID = ObjectDefinitions.getInstance().lookup("CE_CONFIG_BRIDGE_ID", (byte) 4);

    private final FlagSource capability;
    final SensorLoader loader;
    private boolean loaderStarted;

    public RstpBridgeIdSensor(NamedStateHolder holder, ProtocolFactory factory, Locatable locatable, FlagSource capability)
    {
        super(holder);
        this.capability = capability;
        addServiceDependencies(capability);
        loader = new SensorLoader(factory, locatable, new ObjectDef[] {BRIDGE_ID}, new Notifiable() {
            public void run() {
                loaded();
            }
        });
    }

    protected void doStart()
    {
        loaderStarted = capability.clear2();
        if (loaderStarted) {
            loader.start();
        }
        else {
            super.doStart();
        }
    }

    /** Stops the loader if doStart started it (without the capability it did not). */
    protected void doStop()
    {
        if (loaderStarted) {
            loader.stop();
        }
        loaderStarted = false;
    }

    protected void onRateChanged(int rate)
    {
        loader.setLevel(rate);
    }

    protected void onEnabledChanged(boolean enabled)
    {
        loader.setRunning(enabled);
    }

    final void loaded()
    {
        if (!loader.isLoaded() || loader.getState() == 0) {
            return;
        }
        MacAddress id = new MacAddress(((ByteKey) loader.getValueAt(0, BRIDGE_ID)).getBytes());
        boolean changed = !id.equals(getState());
        setState(id);
        markUpdated();
        if (changed) {
            fireModelChanged();
        }
    }
}
