package unnamed;

/**
 * An entry of a framing enumeration, made by {@link FrameFactory} for codes the device names.
 */
final class FrameEnumeration extends EncodedEnumeration {

    FrameEnumeration(String label, int code) {
        super(label, code);
    }
}
