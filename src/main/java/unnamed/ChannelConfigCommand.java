/*
 * Loads the channel settings of every slot from a remote source into a ConfigStore, then writes
 * them back one slot per transaction. onRefresh queries eleven per-slot attributes at index 0.
 * onResult parses each reply into the store entry for its slot, swapping unknown codes for
 * defaults and reporting each one. onInitialLoad and onReload share currentIndex and indexLimit to
 * step from slot 1 to device.size(). Each step calls sendChannelState to add that slot's
 * attributes, and complete() ends the loop.
 */
package unnamed;

import portal.core.protocol.commander.ValueCodec;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.ProtocolKeys;

/**
 * The <code>ChannelConfigCommand</code> reads and sends the per-slot channel settings of a
 * <code>ConfigStore</code>.
 */
public final class ChannelConfigCommand extends RemoteDataLoader {

    /**
     * Store filled by onResult and read by sendChannelState; its entries are zero-based while slot
     * numbers start at 1.
     */
    private final ConfigStore device;
    // Loading state data
    private int indexLimit;
    /**
     * One-based number of the slot being sent; the store entry used is currentIndex - 1.
     */
    private int currentIndex;
    private int retryCount = 0;

    public ChannelConfigCommand(final String name, final AddressableSource connection,
            final Locatable location, final ConfigStore devices) {
        super(name, connection, location);
        // Rejects a null store here, so no later callback has to check for one.
        Preconditions.requireNonNull(devices);
        device = devices;
    }

    /**
     * The load request carries only a SLOT attribute at index 0.
     */
    protected final void addParams(final Transaction command) {
        // Send query index 0
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.SLOT, 0));
    }

    /**
     * The first attribute of the reply is read as an integer and handed to initPorts.
     */
    protected final void onDataReceived(final Object[] attributes) {
        final IntegerAttribute key = (IntegerAttribute) attributes[0];
        device.initPorts(key.getValue());
    }

    /**
     * The query attributes all use index 0 and the strict location, unlike the per-slot writes in
     * sendChannelState.
     */
    protected final void onRefresh(final Transaction command) {
        // Begin loading state
        setMode(2);
        retryCount = 0;

        // Send the initial query
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.RELAY, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.CIRCUIT, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.SHELF, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.UNIT, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.PAIR_FLAG, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.FLAG, 0));
        command.add(new StringAttribute(getLocationStrict(), ProtocolKeys.TYPE, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.ENCODING, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.RATE, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.MODE, 0));
        command.add(new IntegerAttribute(getLocationStrict(), ProtocolKeys.RX_GAIN, 0));
    }

    /**
     * The slot number comes from the instance of the first attribute, and the store index is one
     * less, so slot 3 fills entry 2. Each field below is parsed and stored on its own, so a bad
     * value in one field does not stop the others from being set.
     */
    protected final void onResult(final Object[] attributes) {
        final IntValue index = ((MessageBase) attributes[0]).getInstance();
        final int slotIndex = index.getValue(0);
        final int arrayIndex = slotIndex - 1;

        // Set range
        try {
            final IntegerAttribute rateAttribute = (IntegerAttribute)attributes[3];
            final IntegerAttribute typeAttribute = (IntegerAttribute) attributes[0];
            // parseUnit runs before setEntry, so a bad category is reported and defaulted even
            // when setEntry later succeeds.
            device.setEntry(arrayIndex, rateAttribute.getValue(), typeAttribute.getValue(), parseUnit(attributes[1],
                slotIndex));
        } catch(final IllegalArgumentException exception) {
            // When setEntry rejects the values, the entry already in the store is named as the
            // replacement, and nothing is reported if that entry is null.
            final CircuitSlotKey slotkey = device.getEntry(arrayIndex);
            if(slotkey != null) {
                reportError(slotIndex, AttributeKeys.invalidLabel.resolve(false, new String[0]),
                    AttributeKeys.valueLabel.resolve(false, new String[0]),
                    slotkey + "");
            }
        }

        // Set status
        boolean status = parseBoolean(attributes[5], slotIndex);
        // parseBoolean falls back to true, so an unreadable status leaves the slot flagged on.
        device.setBoolean(arrayIndex, status);

        // Set type
        final String type = ((StringAttribute) attributes[6]).getValue();
        device.setString(arrayIndex, type);

        // Set index
        try {
            final IntegerAttribute encodingAttribute = (IntegerAttribute)attributes[2];
            // If setInt rejects the value, an error is reported and the store keeps its previous
            // value for this slot.
            device.setInt(arrayIndex, encodingAttribute.getValue());
        } catch(final IllegalArgumentException exception) {
            reportError(slotIndex, AttributeKeys.unknownLabel.resolve(false, new String[0]),
                AttributeKeys.valueLabel.resolve(false, new String[0]),
                AttributeKeys.detailLabel.resolve(false, new String[0])
            );
        }

        // Set option
        OptionKind option = parseEnumValue(attributes[7], slotIndex);
        // An NMS source may not use REVERSE, so it is forced to FORWARD and a readable message
        // naming the slot, both options and the source is queued with addError. This check reads
        // getItem after setEntry above, so it sees the new entry.
        if(device.getItem(arrayIndex).equals(SourceType.NMS) && option.equals(OptionKind.REVERSE)) {
            option = OptionKind.FORWARD;
            final StringBuffer buffer = new StringBuffer();
            buffer.append(AttributeKeys.messagePrefix.resolve(false, new String[0]))
                    .append(" ")
                    .append(slotIndex)
                    .append(AttributeKeys.messageMiddle.resolve(false, new String[0]))
                    .append(" ")
                    .append(OptionKind.REVERSE.getName())
                    .append(AttributeKeys.messageFollow.resolve(false, new String[0]))
                    .append(" ")
                    .append(option)
                    .append(AttributeKeys.messageSuffix.resolve(false, new String[0]))
                    .append(" ")
                    .append(SourceType.NMS.getName())
                    .append("'!");
            addError(buffer.toString());
        }
        // By this point the option has either been parsed, defaulted to REVERSE, or corrected to
        // FORWARD.
        device.setValue(arrayIndex, option);

        // Clear Channel Status
        device.setSecondaryFlag(arrayIndex, false);

        // Set filter
        final SerialInterfaceType filter = parseFilter(attributes[4], slotIndex);
        // parseFilter falls back to RS232 on an unknown code.
        device.setList(arrayIndex, filter);

        // Set skew
        final ModeEnum skew = parseSkew(attributes[8], slotIndex);
        // parseSkew falls back to MODE_SECOND on an unknown code.
        device.setEnumValue(arrayIndex, skew);

        // Set Sensor Gain
        device.setRecord(arrayIndex, parseRange(attributes[9], slotIndex, "Rx"));

        // Set Signal Gain
        device.addRecord(arrayIndex, parseRange(attributes[10], slotIndex, "Tx"));
    }

    /**
     * The type argument ("Rx" or "Tx") is put in front of the label, so the two gain fields report
     * separately. Any exception from fromIndex yields ModeEntry.first.
     */
    private ModeEntry parseRange(final Object raw, final int slotIndex, final String type) {
        final IntegerAttribute useConnectorsAttribute = (IntegerAttribute) raw;
        ModeEntry signalGain;
        try {
             signalGain = ModeEntry.fromIndex(useConnectorsAttribute.getValue());
        } catch (Exception e) {
            signalGain = ModeEntry.first;
            // The middle argument is valueLead, then the raw value, then a closing parenthesis, so
            // a raw value of 9 reads as valueLead + "9)".
            reportError(slotIndex, type + AttributeKeys.sourceLabel.resolve(false, new String[0]),
                    AttributeKeys.valueLead.resolve(false, new String[0]) + useConnectorsAttribute.getValue() + ")",
                    "" + signalGain);
        }
        return signalGain;
    }

    /**
     * Same pattern as parseRange: decode, or report and default.
     */
    private ModeEnum parseSkew(final Object raw, final int slotIndex) {
        final IntegerAttribute skewAttribute = (IntegerAttribute) raw;
        ModeEnum skew;
        try {
            skew = ModeEnum.fromCode(skewAttribute.getValue());
        } catch(final Exception exception) {
            skew = ModeEnum.MODE_SECOND;
            reportError(slotIndex, AttributeKeys.modeLabel.resolve(false, new String[0]),
                AttributeKeys.valueLead.resolve(false, new String[0]) + skewAttribute.getValue() + ")",
                "" + skew);
        }
        return skew;
    }

    /**
     * Defaults to REVERSE, which onResult may still turn into FORWARD for NMS sources.
     */
    private OptionKind parseEnumValue(final Object raw, final int slotIndex) {
        final IntegerAttribute optionAttribute = (IntegerAttribute) raw;
        OptionKind option;
        try {
            option = OptionKind.forCode(optionAttribute.getValue());
        } catch(final Exception exception) {
            option = OptionKind.REVERSE;
            reportError(slotIndex, AttributeKeys.optionLabel.resolve(false, new String[0]),
                AttributeKeys.valueLead.resolve(false, new String[0]) + optionAttribute.getValue() + ")",
                "" + option);
        }
        return option;
    }

    /**
     * Any exception from ValueCodec.toTruthValue yields true and an error report.
     */
    private boolean parseBoolean(final Object raw, final int slotIndex) {
        final IntegerAttribute statusAttribute = (IntegerAttribute) raw;
        boolean status;
        try {
            status = ValueCodec.toTruthValue(statusAttribute.getValue());
        } catch(final Exception exception) {
            status = true;
            reportError(slotIndex, AttributeKeys.flagLabel.resolve(false, new String[0]),
                AttributeKeys.valueLead.resolve(false, new String[0]) + statusAttribute.getValue() + ")",
                "" + status);
        }
        return status;
    }

    private SerialInterfaceType parseFilter(final Object raw, final int slotIndex) {
        final IntegerAttribute filterAttribute = (IntegerAttribute) raw;
        SerialInterfaceType filter;
        try {
            filter = SerialInterfaceType.fromValue(filterAttribute.getValue());
        } catch(final Exception exception) {
            filter = SerialInterfaceType.RS232;
            reportError(slotIndex, AttributeKeys.serialLabel.resolve(false, new String[0]),
                AttributeKeys.valueLead.resolve(false, new String[0]) + filterAttribute.getValue() + ")",
                "" + filter);
        }
        return filter;
    }

    /**
     * Feeds the category argument of setEntry, and defaults to Category.DEFAULT.
     */
    private Category parseUnit(final Object raw, final int slotIndex) {
        final IntegerAttribute unitAttribute = (IntegerAttribute) raw;
        Category category;
        try {
            category = Category.fromCode(unitAttribute.getValue());
        } catch(final Exception exception) {
            category = Category.DEFAULT;
            reportError(slotIndex, AttributeKeys.categoryLabel.resolve(false, new String[0]),
                AttributeKeys.valueLead.resolve(false, new String[0]) + unitAttribute.getValue() + ")",
                "" + category);
        }
        return category;
    }

    /**
     * The subject line is errorPrefix, a space, the slot number, a space and the subject, for
     * example errorPrefix + " 4 " + subject for slot 4.
     */
    private void reportError(final int slot, final String subject,
            final String conflict, final String replacement) {
        addFormattedMessage(AttributeKeys.errorPrefix.resolve(false, new String[0]) + " " +  slot + " " + subject,
                conflict, replacement);
    }

    /**
     * With three entries, onInitialLoad sends slot 1 and the next two reloads send slots 2 and 3.
     * The third reload raises currentIndex to 4, which exceeds 3, so it completes.
     */
    protected final void onReload(final Transaction command) {
        ++currentIndex;
        if(currentIndex > indexLimit) {
            // Terminate loading state
            complete();
        } else {
            sendChannelState(command);
        }
    }

    /**
     * Add the command parameters for slot <code>currentIndex</code>.
     *
     * @param command a <code>Transaction</code> instance
     */
    private void sendChannelState(final Transaction command) {
        // Retrieve the current entry to send
        final int entryIndex = currentIndex - 1;
        // A missing entry is replaced by a fallback key (1, 8, DEFAULT, 0), so the slot, circuit
        // and unit fields still get values.
        CircuitSlotKey slotKey = device.getEntry(entryIndex);
        if(slotKey == null) {
            slotKey = new CircuitSlotKey(1, 8, Category.DEFAULT, 0);
        }
        // Per-slot writes use the lenient location and currentIndex as the instance.
        final IntegerAttribute maskKey = new IntegerAttribute(getLocationLenient(), ProtocolKeys.FLAG, currentIndex);
        final boolean paired = device.isFlag(entryIndex);
        // A paired entry is sent as 1 and an unpaired one as 2.
        maskKey.setInt(paired ? 1 : 2);
        command.add(maskKey);

        // Add it to the import request
        final StringAttribute name = new StringAttribute(getLocationLenient(), ProtocolKeys.TYPE, currentIndex);
        final String nameValue = device.getString(entryIndex);
        name.setString(nameValue);
        command.add(name);

        // Add slot encoding
        final IntegerAttribute slotEncoding = new IntegerAttribute(getLocationLenient(), ProtocolKeys.ENCODING, currentIndex);
        // ENCODING carries the encoding of the option stored by setValue in onResult.
        slotEncoding.setInt(device.getValueObject(entryIndex).getEncoding());
        command.add(slotEncoding);

        // Add the instance parameters
        final IntegerAttribute relay = new IntegerAttribute(getLocationLenient(), ProtocolKeys.RELAY, currentIndex);
        relay.setInt(slotKey.getSlot());
        command.add(relay);
        final IntegerAttribute circuit = new IntegerAttribute(getLocationLenient(), ProtocolKeys.CIRCUIT, currentIndex);
        circuit.setInt(slotKey.getCircuit().getEncoding());
        command.add(circuit);
        final IntegerAttribute shelf = new IntegerAttribute(getLocationLenient(), ProtocolKeys.SHELF, currentIndex);
        // SHELF carries the value stored with setInt, while UNIT below carries the key's shelf.
        shelf.setInt(device.getInt(entryIndex));
        command.add(shelf);
        final IntegerAttribute unit = new IntegerAttribute(getLocationLenient(), ProtocolKeys.UNIT, currentIndex);
        unit.setInt(slotKey.getShelf());
        command.add(unit);
        final IntegerAttribute pairFlag = new IntegerAttribute(getLocationLenient(), ProtocolKeys.PAIR_FLAG, currentIndex);
        pairFlag.setInt(device.getList(entryIndex).getEncoding());
        command.add(pairFlag);
        final IntegerAttribute rate = new IntegerAttribute(getLocationLenient(), ProtocolKeys.RATE, currentIndex);
        rate.setInt(device.getEnumValue(entryIndex).getEncoding());
        command.add(rate);
        final IntegerAttribute mode = new IntegerAttribute(getLocationLenient(), ProtocolKeys.MODE, currentIndex);
        mode.setInt(device.getRecord(entryIndex).getEncoding());
        command.add(mode);
        final IntegerAttribute rxGain = new IntegerAttribute(getLocationLenient(), ProtocolKeys.RX_GAIN, currentIndex);
        // RX_GAIN carries the entry added with addRecord, while MODE above carries the one stored
        // with setRecord.
        rxGain.setInt(device.getRecordList(entryIndex).getEncoding());
        command.add(rxGain);
    }

    /**
     * An empty store completes at once without adding anything to the transaction.
     */
    protected final void onInitialLoad(final Transaction command) {
        // Mark the end index and start with the first slot
        indexLimit = device.size();
        currentIndex = 1;
        if(currentIndex > indexLimit) {
            // Terminate loading state
            complete();
        } else {
            sendChannelState(command);
        }
    }
}
