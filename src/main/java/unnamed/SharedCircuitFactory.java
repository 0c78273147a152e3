package unnamed;

/**
 * The circuit sizes of shared (AUX) modules: the largest AUX allocation of the circuit table.
 */
public final class SharedCircuitFactory {

    public static final portal.config.circuits.CircuitFactory FACTORY = new CircuitFactory();

    private SharedCircuitFactory() {
    }
}
