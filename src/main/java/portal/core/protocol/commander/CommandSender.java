/*
 * Sends single-attribute requests to a device chosen by name and converts the device's raw value
 * formats. Each send method parses a context name, an object name and an attribute instance and
 * then calls executeCommand. That method resolves the address and gets a session through the
 * shared ConnectionManager, then builds a one-attribute Transaction, logs it and hands it off with
 * a ResultForwarder built on this sender. forwardResults drains a result queue into the
 * CommandOutput, which also receives every log line. The static helpers convert between byte
 * arrays and times, time zones, bit index sets, truth values and scaled decimals.
 */
package portal.core.protocol.commander;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.text.NumberFormatter;

import unnamed.BuilderFactory;
import unnamed.ContextIdentifier;
import unnamed.Decimal;
import unnamed.GetRequestType;
import unnamed.InstanceLookup;
import unnamed.IpAddress;
import unnamed.IntValue;
import unnamed.AttributeKeys;
import unnamed.MessageBase;
import unnamed.ObjectDefinitions;
import unnamed.OctetStringAttribute;
import unnamed.RequestFlags;
import unnamed.ResultQueue;
import unnamed.TerminalConnection;
import unnamed.Transaction;

import wmt.common.app.AddressResolver;
import wmt.common.framework.ConfigurationException;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ObjectDefinitionCache;
import wmt.common.framework.ZonedDate;

import syviza.definition.ObjectDef;

public class CommandSender
{
    /**
     * Resolves the name passed to each send method into the address used to connect.
     */
    private AddressResolver session;
    /**
     * Receives log lines and results; every instance method except the constructors writes to it.
     */
    CommandOutput output;

    public CommandSender(CommandOutput output)
    {
        session = new AddressResolver();
        this.output = output;
    }

    /**
     * This is a plain request built from the given type; the null value means no payload is
     * attached.
     */
    public void sendCommand(String name, String command, String object, String attribute, GetRequestType type)
            {
        executeCommand(name, parseIdentifier(command), lookupObject(object), InstanceLookup
                .parse(attribute), RequestFlags.of(type), null);
    }

    /**
     * This matches sendCommand except that the flags come from RequestFlags.withFlags.
     */
    public void sendCommandWithFlags(String name, String command, String object, String attribute, GetRequestType type)
            {
        executeCommand(name, parseIdentifier(command), lookupObject(object), InstanceLookup
                .parse(attribute), RequestFlags.withFlags(type), null);
    }

    /**
     * This is always a GSET request, and the given bytes are its payload.
     */
    public void sendCommandBytes(String name, String command, String object, String attribute, byte[] value)
            {
        executeCommand(name, parseIdentifier(command), lookupObject(object), InstanceLookup
                .parse(attribute), RequestFlags.of(GetRequestType.GSET), value);
    }

    /**
     * A trailing "_i" marks a non-primary context, and a trailing "a1" is only stripped. Any other
     * name is primary and used unchanged, so "fooa1" gives ("foo", primary) and "foo_i" gives
     * ("foo", not primary).
     */
    private static ContextIdentifier parseIdentifier(String input)
    {
        boolean isPrimary = true;
        if (input.endsWith("_i"))
        {
            isPrimary = false;
            input = input.substring(0, input.length() - 2);
        }
        else if (input.endsWith("a1"))
        {
            isPrimary = true;
            input = input.substring(0, input.length() - 2);
        }

        return ContextIdentifier.fromTypeName(ContextId.forName(input), isPrimary);
    }

    /**
     * A name without underscores and not all capitals is split at capitals, so "portConfig" becomes "PORT_CONFIG" after
     * upper-casing; a name with any underscore is only upper-cased.
     */
    private static ObjectDef lookupObject(String input)
    {
        // Only names with no underscore and with some lower-case letter are split, so names
        // already written in constant style pass through unchanged.
        if (input.indexOf("_") < 0 && !input.equals(input.toUpperCase()))
        {
            StringBuffer replacement = new StringBuffer();
            for (int offset = 0; offset < input.length(); offset++)
            {
                char inputChar = input.charAt(offset);
                if (Character.isUpperCase(inputChar)) replacement.append("_");
                replacement.append(inputChar);
            }
            input = replacement.toString();
        }

        ObjectDef object;

        // The lookup is always done in upper case, and an unknown name throws instead of returning
        // null.
        if ((object = ObjectDefinitions.getInstance().find(input.toUpperCase())) == null)
        {
            throw new IllegalArgumentException("Unknown object: " + input);
        }

        return object;
    }

    private void executeCommand(String address, ContextIdentifier context, ObjectDef object, IntValue attribute,
                                RequestFlags flags, byte[] value)
            {
        BuilderFactory connection;
        // A failed connection has already been logged by connect, so the command is dropped
        // without an exception.
        if ((connection = connect(new IpAddress(session.getAddress(address)))) == null) return;

        Transaction outbound = new Transaction();
        MessageBase command = ObjectDefinitions.createAttribute(object, attribute, context);
        // Only sendCommandBytes supplies a value. Octet string attributes take the raw bytes;
        // other attributes take text decoded with the platform default charset.
        if (value != null)
        {
            if (command instanceof OctetStringAttribute) command.setValue(value);
            else command.setText(new String(value));
        }
        outbound.add(command);

        logLine(AttributeKeys.NE.format(false, new String[0]) + " " + flags + " " + context + " (" + context
                .getFlags() + ")" + " : " + object.getName() + ", " + attribute);

        // This only hands the request off; results reach the output later, not through this
        // method.
        connection.create(new ResultForwarder(this), null, outbound, flags);
    }

    private void logLine(Object output)
    {
        // The system line separator is appended, so printLine receives text that already ends in a
        // line break.
        this.output.printLine(output.toString()
                + System.getProperty("line.separator"));
    }

    private BuilderFactory connect(IpAddress address)
    {
        // The cache source and the current connection are set to this address before the session
        // check, so a reused session belongs to this address. A new session is opened and logged
        // only when none is connected.
        ObjectDefinitionCache.getInstance().setSource(address);
        ConnectionManager.getInstance().setConnection(address);
        try
        {
            TerminalConnection session = ConnectionManager.getInstance().isConnected() ? ConnectionManager.getInstance().getCurrentSession() : null;
            if (session == null)
            {
                session = ConnectionManager.getInstance().getSessionWithListener(null);
                logLine(AttributeKeys.SESSION_OPENED.format(false, new String[0]) + " " + address);
            }
            return session;
        }
        catch (ConfigurationException e)
        {
            logLine(AttributeKeys.CONNECTION_FAILED.format(false, new String[0]) + " " + address
                    + AttributeKeys.REASON.format(false, new String[0]) + " " + e);
            return null;
        }
    }

    /** Passes every queued result to the output, logging when there is none. */
    void forwardResults(ResultQueue results)
    {
        // The first poll is taken apart from the loop so that an empty queue logs NO_RESULTS once;
        // otherwise every result is forwarded in queue order until poll returns null.
        Transaction result = results.poll();
        if (result == null)
        {
            logLine(AttributeKeys.NO_RESULTS.format(false, new String[0]));
        }
        for (; result != null; result = results.poll())
        {
            output.handleResult(result);
        }
    }

    /**
     * The layout is year high byte, year low byte, 1-based month, day, hour, minute, second and
     * deciseconds. An 11-byte value adds sign, hours and minutes of the zone; an 8-byte value uses
     * the JVM default zone.
     */
    public static ZonedDate decodeTime(byte[] value)
    {
        if (value.length != 8 && value.length != 11)
        {
            throw new IllegalArgumentException("time is the wrong length (temporal distortion) " + value.length);
        }

        TimeZone zone;
        if (value.length == 8) zone = TimeZone.getDefault();
        else zone = decodeZone(value, 8);

        int year = ((value[0] & 0xff) << 8) + (value[1] & 0xff);
        int month = (value[2] & 0xff) - 1;
        int day = value[3] & 0xff;
        int hour = value[4] & 0xff;
        int minute = value[5] & 0xff;
        int second = value[6] & 0xff;
        int deciseconds = value[7] & 0xff;

        Calendar calendar = new GregorianCalendar(zone);
        // Clearing drops the fields GregorianCalendar filled from the current time, so that only
        // the decoded fields count.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        // Deciseconds become milliseconds, so a byte of 7 gives 700 ms.
        calendar.set(Calendar.MILLISECOND, (deciseconds * 100));

        return new ZonedDate(calendar.getTime(), zone);
    }

    /**
     * The sign byte is read as a character, and hours and minutes are padded to two digits, so
     * '+', 5, 30 becomes "GMT+05:30".
     */
    public static TimeZone decodeZone(byte[] value, int offset)
    {
        char sign = (char) value[offset];
        NumberFormat integerFormat = NumberFormat.getIntegerInstance();
        integerFormat.setMinimumIntegerDigits(2);
        NumberFormatter formatter = new NumberFormatter(integerFormat);
        int hours = value[offset + 1] & 0xff;
        int minutes = value[offset + 2] & 0xff;
        String formattedHours;
        String formattedMinutes;
        try
        {
            formattedHours = formatter.valueToString(new Integer(hours));
            formattedMinutes = formatter.valueToString(new Integer(minutes));
        }
        catch (ParseException e)
        {
            // A formatting failure is rethrown without a message or cause.
            throw new IllegalArgumentException();
        }
        return TimeZone.getTimeZone("GMT" + sign + formattedHours + ":" + formattedMinutes);
    }

    /**
     * The result is always 11 bytes with the zone included, and the decisecond byte is always 0,
     * so sub-second precision is lost. The offset is the zone offset plus DST at that instant; for
     * example 19,800,000 ms gives 19,800 s, so 5 hours and 30 minutes, and the bytes '+', 5, 30,
     * which decodeZone reads back.
     */
    public static byte[] encodeTime(ZonedDate value)
    {
        Calendar calendar = new GregorianCalendar(value.getZone());
        calendar.clear();
        calendar.setTime(value.getDate());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        int offset = calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET);
        // A zero offset is written as '+'.
        boolean positive = offset >= 0;
        offset = Math.abs(offset) / 1000; // seconds
        int offsetHours = offset / 3600;
        offset -= offsetHours * 3600;
        int offsetMinutes = offset / 60;

        byte[] data = new byte[11];
        year = Math.abs(year);
        // The year goes high byte first, as decodeTime reads it.
        data[0] = (byte) ((year >> 8) & 0xff);
        data[1] = (byte) (year & 0xff);
        data[2] = (byte) month;
        data[3] = (byte) day;
        data[4] = (byte) hour;
        data[5] = (byte) minute;
        data[6] = (byte) second;
        data[7] = (byte) 0;
        if (positive) data[8] = '+';
        else data[8] = '-';
        data[9] = (byte) offsetHours;
        data[10] = (byte) offsetMinutes;

        return data;
    }

    /** Returns the trimmed text in columns 22 to 54 of the given line. */

    public static String extractField(String line)
    {
        // This takes zero-based indices 22 through 53, and a line shorter than 54 characters
        // throws StringIndexOutOfBoundsException.
        return line.substring(22, 54).trim();
    }

    /* Reads the value as an unsigned 32-bit integer with three decimal places. */
    public static Decimal toUnsigned(Decimal value)
    {
        int signed = value.intValue();
        // The mask reads the 32 bits as unsigned, so -1 becomes 4294967295, which scale 3 turns
        // into 4294967.295.
        long unsigned = signed & 0xffffffffL;
        return new Decimal(new BigDecimal(BigInteger.valueOf(unsigned), 3));
    }

    /* Reads a level the device gives in tenths: 257 gives 25.7. */
    public static Decimal normalize(Decimal value)
    {
        return new Decimal(value.bigDecimalValue().movePointLeft(1));
    }

    public static BigDecimal toDecimal(int value)
    {
        // The int is the unscaled value with scale 3 and keeps its sign, so 1500 gives 1.500.
        return new BigDecimal(BigInteger.valueOf(value), 3);
    }

    public static long bytesToUnsignedLong(byte[] bytes)
    {
        if (bytes.length == 4)
        {
            // BigInteger reads the bytes big-endian as two's complement, and the mask turns that
            // int into unsigned, so FF FF FF FE gives 4294967294.
            return new BigInteger(bytes).intValue() & 0xffffffffL;
        }

        throw new IllegalArgumentException("Length of byte array must be 4.");
    }

    /**
     * Given raw data for a truth value, returns a boolean primitive.
     * @param value  the raw data as an int
     * @return  true iff the value of the data is 1, false iff it is 2
     * @throws IllegalArgumentException if value is neither 1 nor 2
     */
    public static boolean toTruthValue(int value)
    {
        if (value == 1)
        {
            return true;
        }
        else if (value == 2)
        {
            return false;
        }
        else
        {
            throw new IllegalArgumentException(
                "Illegal truth value (" + value + ")");
        }
    }

    /**
     * Here 1 means true and 0 means false, unlike toTruthValue, where false is 2; anything else
     * throws.
     */
    public static boolean toAvailableValue(int value)
    {
        if (value == 1)
        {
            return true;
        }
        else if (value == 0)
        {
            return false;
        }
        else
        {
            throw new IllegalArgumentException(
                "Illegal available value (" + value + ")");
        }
    }

    /**
     * Bit 0 is the most significant bit of byte 0, so {0x80, 0x01} gives [0, 15] in ascending
     * order.
     */
    public static int[] bytesToBitIndices(byte[] bytes)
    {
        List indices = new ArrayList();

        int bitLength = bytes.length << 3;
        for (int i = 0; i < bitLength; i++)
        {
            int position = i / 8;
            int value = 1 << 7;
            value = value >> (i % 8);

            if ((bytes[position] & 0xFF & value) == value)
            {
                indices.add(new Integer(i));
            }
        }

        int results[] = new int[indices.size()];
        int i = 0;
        Iterator j = indices.iterator();
        while (j.hasNext())
        {
            results[i++] = ((Integer) j.next()).intValue();
        }
        return results;
    }

    public static byte[] bitIndicesToBytes(int[] values)
    {
        if (values.length <= 0)
        {
            return new byte[0];
        }

        // A negative index throws. The byte count comes from the largest index, so a largest index
        // of 15 gives 2 bytes; an empty input gives an empty array before any check.
        int max = -1;
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] < 0)
            {
                throw new IllegalArgumentException();
            }
            else
            {
                max = Math.max(max, values[i]);
            }
        }

        return bitIndicesToBytesSized(values, (max / 8) + 1);
    }

    /**
     * Every index must lie below size * 8, or the array write throws; bytes holding no index stay
     * zero, and duplicate indices only set the same bit again.
     */
    public static byte[] bitIndicesToBytesSized(int[] values, int size)
    {
        byte[] result = new byte[size];

        for (int i = 0; i < values.length; i++)
        {
            int position = values[i] / 8;
            int value = 1 << 7;
            value = value >> (values[i] % 8);
            result[position] = (byte) (result[position] & 0xff | value);

        }

        return result;
    }

    /**
     * Both fields stay null, so an instance built this way can only be used through the static
     * helpers.
     */
    public CommandSender()
    {
    }
}
