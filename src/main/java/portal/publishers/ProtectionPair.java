package portal.publishers;

import unnamed.ProtectionInfo;

/**
 * The two publishers of one value in the two contexts of a protected pair, merged into one
 * operation: it reads the value of the source side (the destination side's while the source side
 * has none) and writes values to both sides, so that the pair stays alike.
 */
final class ProtectionPair implements TwoWayOperation {

    private final ProtectionInfo info;
    private final Object key;
    private final Publisher source;
    private final Publisher destination;

    /**
     * @param info          The pairing.
     * @param key           What the value is (the request or the provider).
     * @param source        The value in the source context.
     * @param destination   The value in the destination context.
     */
    ProtectionPair(ProtectionInfo info, Object key, Publisher source, Publisher destination) {
        this.info = info;
        this.key = key;
        this.source = source;
        this.destination = destination;
    }

    public Operand[] getOperands() {
        return new Operand[] {source, destination};
    }

    public Object operate() {
        Object value = source.isBound() ? source.getValue() : null;
        return value != null ? value : destination.getValue();
    }

    public void inverse(Object value) {
        source.setValue(value);
        destination.setValue(value);
    }

    public String toString() {
        return "ProtectionPair[" + key + " " + info.getSourceProtection() + "/" + info.getDestinationProtection() + "]";
    }
}
