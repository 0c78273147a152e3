package portal.config.circuits;

import portal.publishers.BundleTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.SimplePublisher;

import unnamed.Notifiable;
import unnamed.EncodingEnum;
import unnamed.ProtectionPairManager;
import unnamed.RateSelectionModel;
import unnamed.TransactionManager;

/**
 * Keeps the bandwidth of every circuit of the terminal in step with the terminal's circuit type
 * setting: while all of its sources are loaded, each change of them merges every circuit's
 * bandwidth anew from its two ends, as the circuit table does for a new circuit, in one
 * transaction; rows whose bandwidth is unchanged are left alone.
 */
public final class CircuitBundler
{
    private final Dependency[] sources;
    private final Publisher circuitTypeSetting;
    private final BundleTable circuits;
    /** Bound while all sources are loaded. */
    private final SimplePublisher state = new SimplePublisher();

    public CircuitBundler(RateSelectionModel terminal, Publisher circuitTypeSetting, ProtectionPairManager protection,
                          BundleTable circuits, Publisher status, Publisher protectionState)
    {
        this.circuitTypeSetting = circuitTypeSetting;
        this.circuits = circuits;
        this.sources = new Dependency[] {terminal, circuitTypeSetting, protection, circuits, status, protectionState};
    }

    /**
     * Attaches to the sources; from then on every change of them runs {@link #applyChanges} while
     * they are all loaded.
     */
    public void runPublishers()
    {
        state.dependOn(sources, new Notifiable()
        {
            public void run()
            {
                if (!state.dependenciesLoaded())
                    state.reset();
                else if (!state.setValue(Boolean.TRUE))
                    state.flush();
            }
        });
        state.addListener(new ConditionalRunner(this, state));
    }

    void applyChanges()
    {
        TransactionManager.begin();
        try
        {
            EncodingEnum setting = (EncodingEnum) circuitTypeSetting.getValue();
            for (int i = 0; i < circuits.getRowCount(); i++)
            {
                CircuitBandwidth bandwidth = ConnectionIndex.mergeCircuit(
                    (CircuitConnectable) circuits.getValue(i, CircuitSupport.connectors[0].primary),
                    (CircuitConnectable) circuits.getValue(i, CircuitSupport.connectors[1].primary), setting);
                if (!bandwidth.equals(circuits.getValue(i, CircuitSupport.defaultProperty)))
                    circuits.setValue(i, CircuitSupport.defaultProperty, bandwidth);
            }
        }
        finally
        {
            TransactionManager.end();
        }
    }
}
