/*
 * Turns a table of protocol event records into display rows for an event list. create reads the
 * fixed column set from a scope, routes it through ProgressDialogs with the shared cache and a
 * TableAdapter, and wraps the result in this schema. getRows then maps each source row to a status
 * style, a severity, a masked or plain description, address and notes, a timestamp, OID text,
 * index references and an alarm descriptor. Event OIDs are decoded by stripping a fixed byte
 * prefix. Rows that repeat the same priority, event and timestamp to the second are dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import portal.core.protocol.commander.CommandSender;
import portal.publishers.Attribute;
import portal.publishers.BasicAttribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterMap;
import portal.publishers.ParameterSet;
import portal.publishers.ProgressDialogs;
import portal.publishers.PublishedTable;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableAdapter;
import portal.publishers.TableSchema;
import wmt.common.app.SecuritySettings;
import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ButtonStyle;
import wmt.common.framework.ContextId;
import wmt.common.framework.EventOID;
import wmt.common.framework.ZonedDate;
import syviza.definition.ObjectDef;
import syviza.definition.ProtocolAttributes;

public final class SnmpInterfaceTable implements TableSchema
{
  private ColumnTable source;

  private static ObjectDef[] columns = {
    ProtocolAttributes.NOTES,
    ProtocolAttributes.TIMESTAMP,
    ProtocolAttributes.STATE_FLAGS,
    ProtocolAttributes.STATE_FLAGS,
    ProtocolAttributes.SOURCE_ADDRESS,
    ProtocolAttributes.INDEX_REF,
    ProtocolAttributes.EVENT_OID,
    ProtocolAttributes.TYPE,
    ProtocolAttributes.DESCRIPTION,
    ProtocolAttributes.SEVERITY,
    ProtocolAttributes.ACCESS_STATUS
  };

  public static final Attribute colOid = new BasicAttribute(false);

  static
  {
    // an extra attribute is created here and not kept
    new BasicAttribute(false);
  }

  public static final Attribute colIfIndex = new BasicAttribute(false);

  public static final Attribute colOperStatus = new BasicAttribute(false);

  public static final Attribute colType = new BasicAttribute(false);

  public static final Attribute colDescription = new BasicAttribute(false);

  public static final BasicAttribute colAddress = new BasicAttribute(false);

  /**
   * The timestamp column is keyed by the protocol attribute itself; getRows stores the source
   * timestamp under it and later reads it back as a ZonedDate for the duplicate key.
   */
  public static final Attribute colName = ProtocolAttributes.TIMESTAMP;

  public static final Attribute colIndexRef = new BasicAttribute(false);

  public static final Attribute colPriority = new BasicAttribute(false);

  public static final Attribute colBinding = new BasicAttribute(false);

  public static final Attribute colNotes = new BasicAttribute(false);

  /**
   * Static and passed to each ProgressDialogs, so every table built through create shares it.
   */
  private static final List cache = new ArrayList();

  /**
   * Static, so the most recent construction decides masking for all instances; when true, flagged
   * rows show their real description, address and notes.
   */
  private static boolean isManaged;

  private static final String hiddenValue = AttributeKeys.hiddenValueText.format(false, new String[0]);

  private SnmpInterfaceTable(ColumnTable source)
  {
    isManaged = SecuritySettings.loadSettings().hasFlag4112Set() || SecuritySettings.loadSettings().hasFlag8224Set();
    this.source = source;
  }

  public static ColumnTable create(Scope context)
  {
    ParameterSet ps = context.getParameters(columns);

    ProgressDialogs definition = new ProgressDialogs(ps, cache);
    ColumnTable source = new TableAdapter(definition);

    return new TableAdapter(new SnmpInterfaceTable(source));
  }

  public static Publisher wrap(ColumnTable source)
  {
    return new OperationExpression(new TableOperation(source), source);
  }

  private static byte[] eventOidPrefix()
  {
    // Every event OID in the data must begin with these bytes; oidFromBytes strips them and
    // rejects data that lacks them.
    final byte[] enterpriseOidPrefix = { 1, 3, 6, 1, 4, 1, (byte) 147, 77 };
    return enterpriseOidPrefix;
  }

  public Attribute[] getColumns()
  {
    return new Attribute[] {
      colOperStatus,
      colType,
      colDescription,
      colAddress,
      colName,
      colOid,
      colIndexRef,
      colPriority,
      colBinding,
      colNotes
    };
  }

  public Integer getRowLimit()
  {
    return null;
  }

  public Dependency[] getRowDefinitions()
  {
    return new Dependency[] { source };
  }

  public List getRows()
  {
    // includedRows holds the duplicate keys already seen; only rows with a new key reach dedup,
    // which queues them by priority.
    final Set includedRows = new HashSet();
    final EventBuffer dedup = new EventBuffer();

    for(int i = 0; i < source.getRowCount(); ++i)
    {
      final ParameterMap row = new ParameterMap();
      final Row input = new Row(source, i);
      // This name labels any alarm descriptor that findOrCreateEvent must create because the
      // repository has none.
      String deviceName = CommandSender.extractField((String) input.get(ProtocolAttributes.SOURCE_ADDRESS));

      // parseType runs twice for the same row: the OID column gets the type's display name, and
      // the index column gets the ContextId itself.
      final ContextId type = parseType(i);
      final String oid = type.getDisplayName();
      row.put(colOid, oid);
      final ContextId lidref = parseType(i);
      row.put(colIfIndex, lidref);

      // set up operational status:
      final int rnse = ((Decimal) input.get(ProtocolAttributes.STATE_FLAGS)).intValue();
      final int severity = ((Decimal) input.get(ProtocolAttributes.SEVERITY)).intValue();
      final AlarmDescriptor eventDescriptor = findOrCreateEvent(((ByteKey) input.get(ProtocolAttributes.EVENT_OID)).getBytes(), deviceName, severity, eventOidPrefix());

      ButtonStyle buttonStyle;

      // Informational events get no style; otherwise bit 0 of the state flags decides, so flags 5
      // give ACTIVE and flags 4 give LOWERED.
      if (eventDescriptor.getCategory() == AlarmSeverity.INFORMATIONAL)
        buttonStyle = ButtonStyle.NONE;
      else if ((rnse & 1) == 1)
        buttonStyle = ButtonStyle.ACTIVE;
      else
        buttonStyle = ButtonStyle.LOWERED;

      row.put(colOperStatus, buttonStyle);
      row.put(colType, AlarmSeverity.fromLevel(((Decimal) input.get(ProtocolAttributes.SEVERITY)).intValue()));
      final String description = (String) source.getValue(i, ProtocolAttributes.DESCRIPTION);
      // Rows with access status 3 are masked unless isManaged is set; the same test applies to the
      // address and the notes below.
      row.put(colDescription, (isFlagged(i) && !isManaged) ? hiddenValue : description);

      final String address = CommandSender.extractField((String) source.getValue(i, ProtocolAttributes.SOURCE_ADDRESS));
      final String decoratedAddress = (isFlagged(i) && !isManaged) ? hiddenValue : address;
      row.put(colAddress, decoratedAddress);

      row.put(colName, input.get(ProtocolAttributes.TIMESTAMP));

      final Decimal indexRef = (Decimal) input.get(ProtocolAttributes.INDEX_REF);
      // Converts the reference to zero-based and clamps it at -1: 3 becomes 2, while 0 or any
      // negative value becomes -1.
      row.put(colIndexRef, CheckBoxSlotSelectorWidget.boxInteger(Math.max(indexRef.intValue() - 1, -1)));

      final IntValue priorityOverride = (IntValue) source.getValue(i, PublishedTable.INSTANCE_COLUMN);
      // The first int of the instance column, less one, serves as the priority and as part of the
      // duplicate key: 1 becomes 0.
      final Integer wrappedPriority = CheckBoxSlotSelectorWidget.boxInteger(priorityOverride.getInt(0) - 1);
      row.put(colPriority, wrappedPriority);

      final ByteKey rbe = (ByteKey) input.get(ProtocolAttributes.EVENT_OID);
      // The descriptor is looked up again from the same bytes; when the repository has none, this
      // yields a new descriptor distinct from the one used for the style.
      final AlarmDescriptor binding = findOrCreateEvent(rbe.getBytes(), deviceName, ((Decimal) input.get(ProtocolAttributes.SEVERITY)).intValue(), eventOidPrefix());
      row.put(colBinding, binding);
      // When the shown address, masked or not, equals the descriptor's name, the address column
      // gets the descriptor's key instead.
      if (Preconditions.equalsNullSafe(decoratedAddress, binding.getName()))
        row.put(colAddress, binding.getKey());

      final String notes = (String) source.getValue(i, ProtocolAttributes.NOTES);
      row.put(colNotes, (isFlagged(i) && !isManaged) ? "------------" : notes);

      final ZonedDate startTime = (ZonedDate) row.get(colName);
      final Calendar startComponents = startTime.toCalendar();
      // Calendar fields 1, 2, 5, 11, 12 and 13 are year, month, day of month, hour of day, minute
      // and second. Milliseconds are left out, so two rows with the same event and priority in the
      // same second collapse into one, and the first one wins.
      final CompositeKey hk = new CompositeKey(this, wrappedPriority.intValue(), ((AlarmDescriptor) row.get(colBinding)).getEventId(), startComponents.get(1), startComponents.get(2), startComponents.get(5), startComponents.get(11), startComponents.get(12), startComponents.get(13), startComponents.getTimeZone().getRawOffset());

      if (includedRows.add(hk))
      {
        dedup.enqueue(wrappedPriority.intValue(), new Row(row));
      }
    }

    return dedup.getAllEntries();
  }

  public List transformRows(List rows)
  {
    return null;
  }

  private boolean isFlagged(int index)
  {
    final int status = ((Decimal) source.getValue(index, ProtocolAttributes.ACCESS_STATUS)).intValue();
    if (status == 3) return true;
    return false;
  }

  private ContextId parseType(int index)
  {
    // TYPE is lowercased, and text of exactly two whitespace-separated words keeps only the
    // second: "Link Down" yields "down", while one or three words stay whole.
    String type = ((String) source.getValue(index, ProtocolAttributes.TYPE)).toLowerCase();
    StringTokenizer tokens = new StringTokenizer(type);
    if (tokens.countTokens() == 2)
    {
      // keep only the second word
      tokens.nextToken();
      type = tokens.nextToken();
    }

    final String cleanName = ContextId.safeName(type);

    ContextId result;

    try
    {
      // Any name that forName rejects with an IllegalArgumentException maps to ContextId.INVALID
      // instead of failing the row.
      result = ContextId.forName(cleanName);
    }
    catch(IllegalArgumentException iae)
    {
      result = ContextId.INVALID;
    }

    return result;
  }

  private static AlarmDescriptor findOrCreateEvent(byte[] data, String deviceName, int severity, byte[] oidPrefix)
  {
    final String oid = oidFromBytes(data, oidPrefix);
    final EventOID id = new EventOID(oid);

    final ObjectDefinitions repo = ObjectDefinitions.getInstance();

    // A missing repository entry yields a new descriptor with the trimmed device name and the
    // severity mapped from its level.
    AlarmDescriptor result = repo.getAlarm(id);
    if (result == null)
    {
      result = new AlarmDescriptor(id, deviceName.trim(), 0, true, AlarmSeverity.fromLevel(severity), null);
    }

    return result;
  }

  public static String oidFromBytes(byte[] data, byte[] expectedPrefix)
  {
    final int dataLength = data.length;

    // At least one byte must follow the prefix; with a two-byte prefix, data of two bytes or fewer
    // throws.
    if (dataLength < expectedPrefix.length + 1)
      throw new IllegalArgumentException("OID is not big enough");

    byte[] prefix = new byte[expectedPrefix.length];
    System.arraycopy(data, 0, prefix, 0, prefix.length);
    if (!Arrays.equals(prefix, expectedPrefix))
      throw new IllegalArgumentException("OID does not have correct preamble.\n"
        + "Was:      " + formatBytes(data)
        + "\n"
        + "Expected: " + formatBytes(expectedPrefix));

    final StringBuffer result = new StringBuffer();
    for(int i = prefix.length; i < dataLength; ++i)
    {
      // Bytes are read unsigned and joined by dots with no trailing dot: prefix {1,3} and data
      // {1,3,-56,5} give "200.5".
      result.append(data[i] & 255);
      if (i != dataLength - 1) result.append('.');
    }

    return new String(result);
  }

  public static String formatBytes(byte[] data)
  {
    String result = "";

    // Each byte becomes its unsigned decimal value plus a comma, the trailing comma included:
    // {1,-1} gives "1,255,".
    for(int i = 0; i < data.length; ++i)
    {
      int value = data[i] & 255;
      result += value + ",";
    }

    return result;
  }
}
