package unnamed;

import portal.publishers.Converter;
import syviza.definition.PayloadEncryptionMode;

/**
 * Converts between the Boolean used by the ui and the encryption mode.
 */
final class BooleanConverter implements Converter {
    /**
     * Constructor.
     * 
     * @param theCombinerPriority
     *            The panel that uses the converter; not used.
     */
    BooleanConverter(XpicPanel theCombinerPriority) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.Converter#inverse(java.lang.Object)
     */
    public final Object inverse(Object property) {

        // Expects a Boolean; null or another type throws.
        boolean on = ((Boolean) property).booleanValue();
        if (on) {
            return PayloadEncryptionMode.ON;
        }
        return PayloadEncryptionMode.OFF;
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.Converter#convert(java.lang.Object)
     */
    public final Object convert(Object v) {
        PayloadEncryptionMode templateEncryption = (PayloadEncryptionMode) v;
        // Anything but ON, including null, maps to false.
        return IncrementOperation.toBoolean(PayloadEncryptionMode.ON.equals(templateEncryption));
    }
}
