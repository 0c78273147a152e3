package unnamed;

import syviza.definition.ObjectDefs;
import syviza.definition.PortAttributeKeys;
import syviza.definition.ProtocolAttributes;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/**
 * Loads and writes the link aggregation setting of the service: whether it is on (LAG_CONFIG,
 * truth values 1 = on, 2 = off) and its failure detection mode (FAILURE_DETECTION), and its address
 * learning (CE_CONFIG_PORT_MAC_LEARNING, 1 = on).
 */
public final class ProtocolFlagCommand extends RemoteDataLoader {
    private final StatefulService service;

    public ProtocolFlagCommand(String name, AddressableSource source, Locatable location, StatefulService service) {
        super(name, source, location);
        Preconditions.requireNonNull(service);
        this.service = service;
    }

    /** Asks for the flag first, the mode second, address learning third; onResult reads them in that order. */
    protected final void onRefresh(Transaction transaction) {
        transaction.add(new IntegerAttribute(getLocationStrict(), PortAttributeKeys.LAG_CONFIG, 0));
        transaction.add(new IntegerAttribute(getLocationStrict(), ProtocolAttributes.FAILURE_DETECTION, 0));
        transaction.add(new IntegerAttribute(getLocationStrict(), ObjectDefs.CE_CONFIG_PORT_MAC_LEARNING, 0));
    }

    /** Writes the service's flag, mode and address learning. */
    protected final void onInitialLoad(Transaction transaction) {
        IntegerAttribute flag = new IntegerAttribute(getLocationLenient(), PortAttributeKeys.LAG_CONFIG, 0);
        flag.setInt(service.isAvailable() ? 1 : 2);
        transaction.add(flag);
        IntegerAttribute mode = new IntegerAttribute(getLocationLenient(), ProtocolAttributes.FAILURE_DETECTION, 0);
        mode.setInt(service.getModel().getEncoding());
        transaction.add(mode);
        IntegerAttribute learning = new IntegerAttribute(getLocationLenient(), ObjectDefs.CE_CONFIG_PORT_MAC_LEARNING, 0);
        learning.setInt(service.isEditable() ? 1 : 0);
        transaction.add(learning);
    }

    /** An unknown mode is reported and read as no detection. */
    protected final void onResult(Object[] results) {
        service.setAvailable(((IntegerAttribute) results[0]).getValue() == 1);
        final int code = ((IntegerAttribute) results[1]).getValue();
        FailureDetectionMode mode;
        try {
            mode = (FailureDetectionMode) FailureDetectionMode.DETECTION_TYPE.lookupByCode(code);
        }
        catch (UnknownMibEncodingException e) {
            mode = FailureDetectionMode.NO_DETECTION;
            addFormattedMessage(AttributeKeys.invalidContext.format(false, new String[0]), String.valueOf(code), mode.toString());
        }
        service.setModel(mode);
        service.setValue(((IntegerAttribute) results[2]).getValue() == 1);
        complete();
    }
}
