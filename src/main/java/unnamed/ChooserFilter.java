package unnamed;

/**
 * Holds for the transparent (non-VLAN) Ethernet mode, where the port status comes straight from
 * the Ethernet status source.
 */
final class ChooserFilter implements Applicability {
    public final boolean applies(Object mode) {
        return mode == Status.transparentMode;
    }
}
