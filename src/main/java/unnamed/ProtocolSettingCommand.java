/*
 * Loader that reads a device's MAC address and protocol setting, and writes the setting on the
 * initial load. onRefresh queues the two reads in a fixed order that onResult depends on: index 0
 * is the MAC attribute and index 1 the setting. Invalid values produce a formatted message, and an
 * invalid setting falls back to the memory bank origin offset. complete() ends each result pass.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.AttributeDefinitions;

public final class ProtocolSettingCommand extends RemoteDataLoader {
    private IntHolder setting = null;

    protected final void onRefresh(Transaction transaction) {
        transaction.add(new OctetStringAttribute(this.getLocationStrict(), AttributeDefinitions.macAddress, 0));
        transaction.add(new IntegerAttribute(this.getLocationStrict(), AttributeDefinitions.protocolSetting, 0));
    }

    /**
     * Writes the holder's current value as the protocol setting attribute.
     */
    protected final void onInitialLoad(Transaction transaction) {
        IntegerAttribute attribute;
        (attribute = new IntegerAttribute(this.getLocationLenient(), AttributeDefinitions.protocolSetting, 0)).setInt(this.setting.getValue2());
        transaction.add(attribute);
    }

    protected final void onResult(Object[] results) {
        OctetStringAttribute macAttribute = (OctetStringAttribute) results[0];
        try {
            // The MAC address is only checked for validity; the constructed object is discarded.
            new MacAddress(macAttribute.getBytes());
        } catch (IllegalArgumentException e) {
            new MacAddress(ByteFlagSource.flags);
            this.addFormattedMessage(AttributeKeys.invalidMac.toText(false, new String[0]), "Invalid/Unknown", "false");
        }

        IntegerAttribute valueAttribute = (IntegerAttribute) results[1];
        try {
            // A value rejected by toUnsigned is replaced by the origin offset, and the message
            // shows the raw value next to that fallback.
            this.setting.setValue(MemoryBank.toUnsigned(valueAttribute.getValue()));
        } catch (IllegalArgumentException e) {
            this.setting.setValue(MemoryBank.origin.getOffset());
            this.addFormattedMessage(AttributeKeys.invalidValue.toText(false, new String[0]),
                    "Invalid/Unknown'" + valueAttribute.getValue() + "'", String.valueOf(MemoryBank.origin.getOffset()));
        }

        this.complete();
    }

    /**
     * A null holder is rejected at once.
     */
    public ProtocolSettingCommand(String name, AddressableSource source, Locatable location, IntHolder setting) {
        super(name, source, location);
        if (setting == null) {
            throw new NullPointerException();
        } else {
            this.setting = setting;
        }
    }
}
