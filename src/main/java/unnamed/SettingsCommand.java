/*
 * Remote data loader that reads a flag and a text attribute and hands both to a
 * SettingsResultListener. onRefresh adds the integer attribute and then the octet-string
 * attribute, and onResult reads the results at positions 0 and 1, so the two orders must stay the
 * same. After notifying the listener it calls complete.
 */
package unnamed;

public final class SettingsCommand
    extends RemoteDataLoader
{
    private final SettingsResultListener listener;
    
    public SettingsCommand(String name, wmt.common.framework.AddressableSource addressProvider,
        wmt.common.framework.Locatable source, SettingsResultListener listener) {
        super(name, addressProvider, source);
        Preconditions.requireNonNull(listener);
        this.listener = listener;
    }

    protected final void onRefresh(Transaction query) {
        setMode(0);
        query.add(new IntegerAttribute(getLocationStrict(), syviza.definition.ObjectIds.SETTINGS_FLAG, 0));
        query.add(new OctetStringAttribute(getLocationStrict(), syviza.definition.ObjectIds.SETTINGS_TEXT, 0));
    }

    protected final void onResult(Object resultSet[]) {
        boolean active = readFlag(resultSet[0]);
        // The bytes are decoded with the platform default charset.
        String message = new String(((OctetStringAttribute) resultSet[1]).getBytes());
        listener.setFlag(active);
        listener.setText(message);
        complete();
    }

    private static boolean readFlag(Object object) {
        IntegerAttribute attribute = (IntegerAttribute) object;
        boolean value;

        // A value that toTruthValue rejects by throwing is read as false.
        try {
            value = portal.core.protocol.commander.CommandSender.toTruthValue(attribute.getValue());
        } catch (Exception ex) {
            value = false;
        }

        return value;
    }

}
