/*
 * Reads and writes a table of trap destinations through attribute transactions, five entries at
 * most. A refresh clears the SelectionHolder and requests six attributes per row; each result row
 * is parsed field by field, values that are out of range or unreadable are replaced by defaults
 * with a warning message, and rows with a specified endpoint are added unselected. The write path
 * starts in onInitialLoad, which pads the selected destinations to five and writes the first; each
 * onReload call writes the next until all five are done, then calls complete. onReload depends on
 * onInitialLoad having filled destinations and set the index.
 */
package unnamed;

import portal.core.protocol.commander.CommandSender;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.AttributeDefinitions;

public final class TrapDestinationTable
extends RemoteDataLoader {

  private SelectionHolder manager;

  /**
   * Reset to 0 on each refresh.
   */
  private int currentRow;

  /**
   * Exactly five entries once onInitialLoad has run; writeDestination indexes it with
   * destinationIndex minus one.
   */
  private TrapSettings[] destinations;

  /**
   * One-based index of the destination being written, from 1 to 5.
   */
  private int destinationIndex;

  private TrapSettings[] configuredDestinations;


  public TrapDestinationTable(String name,
                              AddressableSource source,
                              Locatable locatable,
                              SelectionHolder manager) {
    super(name, source, locatable);
    Preconditions.requireNonNull(manager);
    this.manager = manager;
  }

  /**
   * Mode 2 is set, the row counter reset and the holder cleared before the reads are queued, so
   * each refresh rebuilds the holder from the rows that come back.
   */
  protected final void onRefresh(Transaction transaction) {
    setMode(2);

    currentRow = 0;

    manager.clear2();

    // read thru all rows
    transaction.add(new IntegerAttribute(getLocationStrict(), AttributeDefinitions.TRAP_ENABLED, 0));
    transaction.add(new OctetStringAttribute(getLocationStrict(), AttributeDefinitions.TRAP_ADDRESS, 0));
    transaction.add(new IntegerAttribute(getLocationStrict(), AttributeDefinitions.TRAP_VERSION, 0));
    transaction.add(new IntegerAttribute(getLocationStrict(), AttributeDefinitions.TRAP_TIMEOUT, 0));
    transaction.add(new IntegerAttribute(getLocationStrict(), AttributeDefinitions.TRAP_CONFIRMED, 0));
    transaction.add(new IntegerAttribute(getLocationStrict(), AttributeDefinitions.TRAP_SECURITY, 0));
  }

  /**
   * values holds one attribute per read queued in onRefresh, in the same order: enabled, address,
   * version, timeout, confirmed, security. The row number comes from the first index of the
   * enabled attribute's instance.
   */
  protected final void onResult(Object[] values) {
    int rownum;
    {
      MessageBase message = (MessageBase)values[0];
      IntValue instance = message.getInstance();
      rownum = instance.getInt(0);
    }

    int row = rownum;

    // Each field parser returns a fallback value and records a message instead of throwing, so one
    // bad field still yields a row.
    boolean enabled = parseFlag(values[0], row);

    Endpoint endpoint = parseAddress(values[1], row);

    int version = parseCount(values[2], row);

    int timeout = parseIndex(values[3], row);

    boolean confirmed = parseFlagOrTrue(values[4], row);

    TrapSecurityLevel security = parseSeverity(values[5], row);


    // add each table definition to the selection model
    if (row < 6) {
      // unspecified destinations are skipped
      if (!endpoint.isUnspecified()) {

        // Rows below 6 with a specified endpoint become TrapSettings and are added to the holder
        // unselected; a larger row number throws IllegalStateException.
        TrapSettings table = new TrapSettings(endpoint.getAddress(),
                                                       endpoint.getPort(),
                                                       version,
                                                       timeout,
                                                       enabled,
                                                       confirmed,
                                                       security);

        manager.setSelected(table, false);
      }
    } else {
      throw new IllegalStateException("Row Index is greater then Maximum Trap " +
                                      "Destinations of " + 5);
    }
  } // onResult

  /**
   * Decodes the security code; when fromCode throws, FIRST_MODE is used and a message shows the
   * raw value and the fallback.
   */
  private TrapSecurityLevel parseSeverity(Object val, int row) {
    IntegerAttribute attr = (IntegerAttribute) val;
    TrapSecurityLevel fl;
    try {

      fl = TrapSecurityLevel.fromCode(attr.getValue());

    } catch (Exception e) {
      fl = TrapSecurityLevel.FIRST_MODE;
      addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
          AttributeKeys.severityKey.resolve(false, new String[0]),
          AttributeKeys.valueKey.resolve(false, new String[0]) +
          attr.getValue() + ")", String.valueOf(fl));
    }
    return fl;
  }

  /**
   * Any value other than 0, and any failure reading it, yields 0 along with a message, so the
   * version field parsed from a row is always 0.
   */
  private int parseCount(Object val, int row) {
    IntegerAttribute attr = (IntegerAttribute) val;
    int packetCount = 0;
    try {

      packetCount = attr.getValue();
      if (packetCount != 0) {
        packetCount = 0;
        addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
            AttributeKeys.countKey.resolve(false, new String[0]),
            AttributeKeys.valueKey.resolve(false, new String[0]) +
            attr.getValue() + ")", String.valueOf(packetCount));
      }

    } catch (Exception e) {
      packetCount = 0;
      addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
          AttributeKeys.countKey.resolve(false, new String[0]),
          AttributeKeys.tableKey.resolve(false, new String[0]) +
          attr.getValue() + ")", String.valueOf(packetCount));

    }
    return packetCount;
  }

  /**
   * Timeouts from 0 to 120 are kept; anything outside, for example 150 or -1, or a read failure,
   * becomes 0 with a message.
   */
  private int parseIndex(Object val, int row) {
    IntegerAttribute attr = (IntegerAttribute) val;
    int interval = 0;
    try {

      interval = attr.getValue();
      if (interval > 120 || interval < 0) {
        interval = 0;
        addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
            AttributeKeys.indexKey.resolve(false, new String[0]),
            AttributeKeys.valueKey.resolve(false, new String[0]) +
            attr.getValue() + ")", String.valueOf(interval));
      }

    } catch (Exception e) {
      interval = 0;
      addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
                          AttributeKeys.indexKey.resolve(false, new String[0]),
                          AttributeKeys.tableKey.resolve(false, new String[0]) +
                          attr.getValue() + ")", String.valueOf(interval));

    }
    return interval;
  }

  /**
   * A false flag is replaced by true with a message, and a read failure also yields true, so this
   * field always comes back true.
   */
  private boolean parseFlagOrTrue(Object val, int row) {
    IntegerAttribute attr = (IntegerAttribute) val;
    boolean fl = true;
    try {

      fl = CommandSender.toTruthValue(attr.getValue());
      if(!fl) {
        fl = true;
        addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
            AttributeKeys.flagKey.resolve(false, new String[0]),
            AttributeKeys.trueKey.resolve(false, new String[0]), String.valueOf(fl));
      }

    } catch (Exception e) {
      fl = true;
      addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
          AttributeKeys.flagKey.resolve(false, new String[0]),
          AttributeKeys.tableKey.resolve(false, new String[0]) +
          attr.getValue() + ")", String.valueOf(fl));

    }
    return fl;
  }

  /**
   * Converts the raw integer with CommandSender.toTruthValue; when that throws, the flag is false
   * and a message records the raw value.
   */
  private boolean parseFlag(Object val, int row) {
    IntegerAttribute attr = (IntegerAttribute) val;
    boolean fl;
    try {

      fl = CommandSender.toTruthValue(attr.getValue());

    } catch (Exception e) {
      fl = false;
      addFormattedMessage(AttributeKeys.rowKey.resolve(false, new String[0]) + " " + row +
          AttributeKeys.invalidFlagKey.resolve(false, new String[0]),
          AttributeKeys.tableKey.resolve(false, new String[0]) +
          attr.getValue() + ")", String.valueOf(fl));
    }
    return fl;
  }

  /**
   * When the octet string cannot be turned into an Endpoint, a fixed default endpoint is used and
   * the message shows both the raw attribute and that default.
   */
  private Endpoint parseAddress(Object val, int row) {
    OctetStringAttribute attr = (OctetStringAttribute) val;
    Endpoint ep;
    try {

      ep = new Endpoint(attr);

    } catch (Exception e) {
      ep = new Endpoint("0.0.0.0.0.162");
      addFormattedMessage(
          AttributeKeys.addressKey.resolve(false, new String[0]) + " " + row +
              AttributeKeys.portKey.resolve(false, new String[0]),
              AttributeKeys.tableKey.resolve(false, new String[0]) +
          attr.toString() + ")", ep.toString());
    }
    return ep;
  }

  /**
   * Starts the write sequence at destination 1 with the holder's current selection.
   */
  protected final void onInitialLoad(Transaction transaction) {
    destinationIndex = 1;
    configuredDestinations = manager.getSelected();
    // Selected destinations fill the first slots in order and any remaining slots get a default
    // disabled-address entry, so for example two selected destinations leave three defaults.
    // Entries past the fifth are dropped.
    TrapSettings[] table = new TrapSettings[5];
    for (int i = 0; i < 5; ++i) {
      if (i < configuredDestinations.length) {
        table[i] = configuredDestinations[i];
      }
      else {
        table[i] = new TrapSettings(
            new IpAddress("0.0.0.0"),
            162,
            0,
            10,
            true,
            true,
            TrapSecurityLevel.FIRST_MODE);
      }
    }

    if (table.length == 5) {
      this.destinations = table;
    }
    else {
      throw new IllegalStateException("Trap Destination Count must equal "
                                      + 5 + ", not "
                                      + table.length);
    }

    writeDestination(transaction);
  }

  /**
   * Queues six attributes for the current destination, all at instance destinationIndex, mirroring
   * the six columns read in onRefresh.
   */
  private void writeDestination(Transaction transaction) {
    TrapSettings ee = destinations[destinationIndex - 1];

    IntegerAttribute enabledAttr = new IntegerAttribute(
        getLocationLenient(),
        AttributeDefinitions.TRAP_ENABLED,
        destinationIndex);
    // Booleans are written as 1 for true and 2 for false; the confirmed flag below uses the same
    // encoding.
    enabledAttr.setInt(ee.isEnabled() ? 1 : 2);
    transaction.add(enabledAttr);

    Endpoint ep = new Endpoint(ee.getAddress(),
                                       ee.getPort());
    OctetStringAttribute addressAttr = new OctetStringAttribute(
        getLocationLenient(),
        AttributeDefinitions.TRAP_ADDRESS,
        destinationIndex);
    // The address and port are written together as one octet string built from a new Endpoint.
    addressAttr.setBytes(ep.toBytes());
    transaction.add(addressAttr);

    IntegerAttribute versionAttr = new IntegerAttribute(
        getLocationLenient(),
        AttributeDefinitions.TRAP_VERSION,
        destinationIndex);
    versionAttr.setInt(ee.getVersion());
    transaction.add(versionAttr);

    IntegerAttribute timeoutAttr = new IntegerAttribute(
        getLocationLenient(),
        AttributeDefinitions.TRAP_TIMEOUT,
        destinationIndex);
    timeoutAttr.setInt(ee.getTimeout());
    transaction.add(timeoutAttr);

    IntegerAttribute confirmedAttr = new IntegerAttribute(
        getLocationLenient(),
        AttributeDefinitions.TRAP_CONFIRMED,
        destinationIndex);
    confirmedAttr.setInt(ee.isConfirmed() ? 1 : 2);
    transaction.add(confirmedAttr);

    IntegerAttribute securityAttr = new IntegerAttribute(
        getLocationLenient(),
        AttributeDefinitions.TRAP_SECURITY,
        destinationIndex);
    securityAttr.setInt(ee.getSecurity().getEncoding());
    transaction.add(securityAttr);
  }

  /**
   * Called after each write; indexes 2 to 5 are written in turn, and the sixth call calls complete
   * instead of writing.
   */
  protected final void onReload(Transaction transaction) {
    destinationIndex++;
    if (destinationIndex <= 5) {
      writeDestination(transaction);
    }
    else {
      complete();
    }
  }
}
