package unnamed;

/**
 * Reads and writes the terminal's IP services switch into the flag model: a truth value (1 on,
 * 2 off).
 */
public final class IpServicesHandler extends RemoteDataLoader {
    /** The IP services switch of the terminal. */
    private static final syviza.definition.ObjectDef IP_SERVICES = ObjectDefinitions.getInstance().lookup("IP_SERVICES", (byte) 68);

    private final ToggleFlagComponent services;

    public IpServicesHandler(String name, wmt.common.framework.AddressableSource source, wmt.common.framework.Locatable locator,
            ToggleFlagComponent services) {
        super(name, source, locator);
        Preconditions.requireNonNull(services);
        this.services = services;
    }

    protected final void onRefresh(Transaction transaction) {
        transaction.add(ObjectDefinitions.createAttribute(IP_SERVICES, new IntValue(0), getLocationStrict()));
    }

    /** Writes the flag model's state. */
    protected final void onInitialLoad(Transaction transaction) {
        IntegerAttribute value = (IntegerAttribute) ObjectDefinitions.createAttribute(IP_SERVICES, new IntValue(0), getLocationLenient());
        value.setInt(services.isSelected() ? 1 : 2);
        transaction.add(value);
    }

    protected final void onResult(Object[] results) {
        MessageBase value = MessageSender.findObject(results, IP_SERVICES);
        if (value != null) {
            services.setSelected(portal.core.protocol.commander.CommandSender.toTruthValue(((IntegerAttribute) value).getValue()));
        }
        complete();
    }
}
