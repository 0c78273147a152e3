package unnamed;

import syviza.definition.ObjectDefs;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/**
 * Reads the terminal's capabilities (platform option and slot count) and hands them to the
 * capabilities model.
 */
public final class DeviceConfigRequest extends RemoteDataLoader {
    private final TerminalCapabilitiesModel model;

    public DeviceConfigRequest(String name, AddressableSource source, Locatable location, TerminalCapabilitiesModel model) {
        super(name, source, location);
        Preconditions.requireNonNull(model);
        this.model = model;
    }

    /** Requests the platform option code, then the slot count; onResult reads them by position. */
    protected final void onRefresh(Transaction transaction) {
        final ContextIdentifier target = getLocationStrict();
        transaction.add(new IntegerAttribute(target, ObjectDefs.PORT_COUNT, 0));
        transaction.add(new IntegerAttribute(target, ObjectDefs.RATE_VALUE, 0));
    }

    /**
     * An unknown option code is reported and taken as INU300; the terminal type follows from the
     * option and the slot count.
     */
    protected final void onResult(Object[] results) {
        final int optionCode = ((IntegerAttribute) results[0]).getValue();
        final int slots = ((IntegerAttribute) results[1]).getValue();
        ChannelOption option;
        try {
            option = ModuleHardwareType.optionFromCode(optionCode);
        } catch (RuntimeException e) {
            option = null;
        }
        if (option == null) {
            addFormattedMessage(AttributeKeys.invalidChannelCountPrefix.format(false, new String[0]),
                    "Unknown(" + optionCode + ")", ModuleHardwareType.INU300_OPTION.toString());
            option = ModuleHardwareType.INU300_OPTION;
        }
        model.setModel(new ResourceState(TerminalType.select(option, slots), option));
        complete();
    }
}
