/*
 * Stand-in for the radio terminal (the device the management client talks to), for runs and
 * tests on this machine only. It is not the device's software: it is a small plain program that
 * speaks the client's protocol on 127.0.0.1 (see src/main/java/unnamed/MessageReader.java for the
 * message layout and unnamed/PortalClient.java for the web requests):
 *   - TCP 26003: logon/logoff (object 10000), GET, GETNEXT (status 33 past the last instance), NGET,
 *     NGETNEXT and GSET (which stores the value). It keeps one value per object, context and
 *     instance, starting from the defaults of the object definitions file (0 / empty unless the
 *     file gives a "default"), so every licensed feature reads as off, as on a device with no
 *     licence loaded. A terminal login (TERMINAL_LOGIN) is refused unless it carries --password.
 *     The date and time objects (SNTP_STATUS, DATE_AND_TIME) are the terminal's clock: they read
 *     this machine's time in UTC, and setting one moves the clock.
 *     An integer object or table may give other values in the slots' contexts ("slot-default": every
 *     context but the terminal's, 1), and rows whose instance has more parts ("instance-parts": row.0).
 *     Software load: LOAD_MODE set in a module's context (codes of the client's SoftwareLoadControl)
 *     1 load / 3 load and activate fetch every file of the client's FTP server (FILE_SERVER_ADDRESS:
 *     4 address bytes and the port; user = the last web login, else anonymous) into
 *     target/device-stub/loaded/<context>, the version taken from the BDF's name (NAME-05_05_21.bdf);
 *     2 activate makes the loaded version the active one (NEW_VERSION, the one it replaces OLD_VERSION),
 *     4 roll back swaps them back; 0 resets. STATUS follows (1 loading, 3 activating, 8 loaded,
 *     9 activated, 10 rolled back, 14/15/16 failed); LOAD_MODE reads 0 while a load runs, else 7.
 *     The alarm history is kept as its table's objects (NOTES, TIMESTAMP, SOURCE_ADDRESS, ... one
 *     instance per row); a history reset, the client writing its time to TIMESTAMP_FIELD, drops the
 *     rows raised up to that time.
 *     The performance history counts the quarter hours and days since the stand-in started
 *     (QUARTER_HOUR_LOG_RANGE, DAY_LOG_RANGE) and gives each quarter-hour record's start
 *     (QHOUR_TIMESTAMP); the radio sensors (ID_SENSOR_VALUE, by sensor id) are values set.
 *     The tributaries' diagnostics run as the client writes them: a loopback's or AIS's auto-off
 *     timer (TRIB_VALUE, TRIB_THIRD_VALUE, seconds) counts down once a second and a loopback whose
 *     time is up faces no side (TRIB_ENCODING 0); COMMAND starts (-1) or stops (0) a tributary's PRBS
 *     test (DURATION holds its state) and ID_SLOT_DATA gives the running test's result.
 *     A port refuses a speed (ETH_CONFIG_PORT_SPEED) its type (ETH_CONFIG_PORT_TYPE) does not run.
 *   - HTTP (port 80, or --http-port): /version.xml, the gzip object definitions, the text
 *     resources, POST /restore-config, POST /login and GET /session. With --user and --password
 *     it accepts only that user and asks for the cookie logon (mode 1); without them it needs no
 *     login (mode 0, plain logon).
 *   - UDP 26005: answers the discovery poll "HOMER" with "MARGE".
 * Build and start (from the repository root; plain JDK 8 or later):
 *   javac -d target/device-stub stubs/device/src/DeviceStandIn.java
 *   java -cp target/device-stub DeviceStandIn --http-port 26080 --user admin --password admin
 * Options: --bind (127.0.0.1), --port (26003), --http-port (80), --udp-port (26005), --objects
 * (src/main/resources/objects-00.00.00.xml), --user and --password (no login when left out), --level
 * (the user level 0-2 a web login reports, 2 by default), --flags (the permission flags it reports, 0x3E3F
 * by default: all base flags), --fit slot=type (fits the module of that
 * type code in the slot instead of the seeded one; may be given again). With a login the connection mode follows
 * the terminal's SECURITY_MODE (0 security off: plain logon; 1; 2 secure management: the client
 * then logs on over TLS on 26007, which the stand-in does not serve).
 * Point the client at it with -Dwmt.http.port=26080 (or --httpport 26080) and
 * -Dwmt.discovery.address=127.0.0.1.
 */

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class DeviceStandIn {

    static final int GET = 2, GET_NEXT = 4, NGET = 5, NGET_NEXT = 6, GSET = 8;
    static final int LOGON_OBJECT = 10000, NO_MORE = 33, ACCESS_DENIED = 71;
    /** At most this many rows answer one GETNEXT request. */
    static final int MAX_ROWS = 256;

    /** One object of the definitions file. */
    static final class Definition {
        int id;
        String name;
        int type;
        int size;
        boolean table;
        int rows;
        byte[] defaultValue;
        /** The start value of each row of a table ("default" lists them by commas; the last one repeats). */
        byte[][] rowValues;
        /** Integer rows "slot-default" gives for the contexts other than the terminal's (1), if any. */
        byte[][] slotRowValues;
        /** The numbers of a table row's instance ("instance-parts"; 2: row.0, as the MAC table's row and side). */
        int parts = 1;

        boolean isInteger() {
            return type == 2 || type == 65 || type == 66 || type == 68 || type == 70 || type == 80;
        }
    }

    final Map definitionsById = new HashMap();
    /** Values by "objectId/context/instance items". */
    final Map values = Collections.synchronizedMap(new HashMap());
    /** The MAC table queries (NIC_DATA keys) started since the last timer tick, which run one tick more (under the values' lock). */
    final java.util.Set queriesStarted = new java.util.HashSet();
    final List clients = Collections.synchronizedList(new ArrayList());
    final Map sessions = Collections.synchronizedMap(new HashMap());
    final String user, password;
    /** The user level the web login reports (0-2). */
    int level = 2;
    /** The permission flags the web login reports. */
    int flags = 0x3E3F;
    final byte[] objectsGzip;
    /** Changes with the definitions file, so a client never reuses a stale cached copy. */
    final String version;

    DeviceStandIn(File objectsFile, String user, String password) throws Exception {
        this.user = user;
        this.password = password;
        byte[] xml = readAll(new FileInputStream(objectsFile));
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(gz);
        zip.write(xml);
        zip.close();
        objectsGzip = gz.toByteArray();
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(xml);
        version = "1.0." + Long.toHexString(crc.getValue());
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml), new DefaultHandler() {
            int lastId = 0;

            public void startElement(String uri, String local, String qName, Attributes a) {
                if (!qName.equals("object"))
                    return;
                Definition d = new Definition();
                d.id = a.getValue("id") == null ? lastId + 1 : Integer.parseInt(a.getValue("id"));
                lastId = d.id;
                d.name = a.getValue("name");
                d.type = typeCode(a.getValue("type"));
                d.size = a.getValue("size") == null ? 1 : Integer.parseInt(a.getValue("size"));
                d.table = "TABLE".equalsIgnoreCase(a.getValue("dimension"));
                d.rows = a.getValue("rows") == null ? 1 : Integer.parseInt(a.getValue("rows"));
                d.parts = a.getValue("instance-parts") == null ? 1 : Integer.parseInt(a.getValue("instance-parts"));
                String[] defs = a.getValue("default") == null ? new String[] { null } : a.getValue("default").split(",");
                d.rowValues = new byte[defs.length][];
                for (int i = 0; i < defs.length; i++) {
                    String def = defs[i] == null ? null : defs[i].trim();
                    if (d.isInteger()) {
                        d.rowValues[i] = intBytes(def == null ? 0 : Long.parseLong(def), d.size);
                    } else {
                        d.rowValues[i] = def == null ? new byte[0] : hex(def);
                    }
                }
                d.defaultValue = d.rowValues[0];
                if (a.getValue("slot-default") != null) {
                    String[] slot = a.getValue("slot-default").split(",");
                    d.slotRowValues = new byte[slot.length][];
                    for (int i = 0; i < slot.length; i++)
                        d.slotRowValues[i] = intBytes(Long.parseLong(slot[i].trim()), d.size);
                }
                definitionsById.put(new Integer(d.id), d);
            }
        });
    }

    static int typeCode(String type) {
        String[] names = { "INTEGER", "OCTET_STRING", "OBJECT_IDENTIFIER", "DISPLAY_STRING", "DATE_AND_TIME",
            "MAC_ADDRESS", "IP_ADDRESS", "COUNTER", "GAUGE", "BOOLEAN", "BITS", "COUNTER64", "UNSIGNED", "CONTEXT" };
        int[] codes = { 2, 4, 6, 20, 36, 37, 64, 65, 66, 68, 69, 70, 80, 116 };
        if (type != null && type.startsWith("ENUM_"))
            return 2;
        for (int i = 0; i < names.length; i++)
            if (names[i].equalsIgnoreCase(type))
                return codes[i];
        return 2;
    }

    static byte[] intBytes(long value, int size) {
        byte[] b = new byte[size];
        for (int i = size - 1; i >= 0; i--, value >>= 8)
            b[i] = (byte) value;
        return b;
    }

    static byte[] hex(String text) {
        text = text.replaceAll("\\s", "");
        byte[] b = new byte[text.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- instances

    /** An instance: its encoded items (without the count byte) and their integer parts. */
    static final class Instance implements Comparable {
        final byte[] encoded;
        final int count;
        final long[] parts;

        Instance(byte[] encoded, int count, long[] parts) {
            this.encoded = encoded;
            this.count = count;
            this.parts = parts;
        }

        static Instance ofInt(long value) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(1);
            int groups = 1;
            for (long v = (value & 0xFFFFFFFFL) >>> 7; v != 0; v >>>= 7)
                groups++;
            for (int i = groups - 1; i > 0; i--)
                out.write((int) (((value & 0xFFFFFFFFL) >>> (7 * i)) | 0x80));
            out.write((int) (value & 0x7F));
            return new Instance(out.toByteArray(), 1, new long[] { value });
        }

        /** The row's instance: the row and, for a table of more parts, 0 for each further part. */
        static Instance ofRow(long row, int parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(ofInt(row).encoded, 0, ofInt(row).encoded.length);
            for (int i = 1; i < parts; i++)
                out.write(ofInt(0).encoded, 0, ofInt(0).encoded.length);
            long[] p = new long[parts];
            p[0] = row;
            return new Instance(out.toByteArray(), parts, p);
        }

        static Instance read(DataInputStream in) throws IOException {
            int count = in.readUnsignedByte();
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            List parts = new ArrayList();
            for (int i = 0; i < count; i++) {
                int tag = in.readUnsignedByte();
                raw.write(tag);
                if (tag == 1) {
                    long v = 0;
                    int b;
                    do {
                        b = in.readUnsignedByte();
                        raw.write(b);
                        v = (v << 7) | (b & 0x7F);
                    } while ((b & 0x80) != 0);
                    parts.add(new Long(v & 0xFFFFFFFFL));
                } else if (tag == 2) {
                    for (int j = 0; j < 30; j++) {
                        int b = in.readUnsignedByte();
                        raw.write(b);
                        if (b == 0)
                            break;
                        parts.add(new Long(b));
                    }
                } else if (tag == 3) {
                    long v = 0;
                    for (int j = 0; j < 4; j++) {
                        int b = in.readUnsignedByte();
                        raw.write(b);
                        v = (v << 8) | b;
                    }
                    parts.add(new Long(v));
                } else {
                    throw new IOException("unknown instance item tag " + tag);
                }
            }
            long[] p = new long[parts.size()];
            for (int i = 0; i < p.length; i++)
                p[i] = ((Long) parts.get(i)).longValue();
            return new Instance(raw.toByteArray(), count, p);
        }

        void write(DataOutputStream out) throws IOException {
            out.writeByte(count);
            out.write(encoded);
        }

        boolean isZero() {
            for (int i = 0; i < parts.length; i++)
                if (parts[i] != 0)
                    return false;
            return true;
        }

        public int compareTo(Object o) {
            long[] other = ((Instance) o).parts;
            for (int i = 0; i < parts.length && i < other.length; i++)
                if (parts[i] != other[i])
                    return parts[i] < other[i] ? -1 : 1;
            return parts.length - other.length;
        }

        String key() {
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < parts.length; i++)
                b.append(i == 0 ? "" : ".").append(parts[i]);
            return b.toString();
        }
    }

    // ---------------------------------------------------------------- values

    static String key(int id, int context, Instance instance) {
        return id + "/" + context + "/" + instance.key();
    }

    /** The side bit of a context: the inactive configuration, where the client writes its edits. */
    static final int INACTIVE = 0x10000;

    /**
     * The configuration commit, as the client's commit sequence drives it: STATE_QUERY set to 1
     * starts an edit (the inactive configuration is the active one again; STATE_QUERY reads 3,
     * ready), SESSION_MODE set to 1 applies it (the values written to the inactive side become
     * the active ones; SESSION_MODE and STATUS_VALUE read 3, done).
     */
    // ---------------------------------------------------------------- tributary diagnostics

    /** The start (ms) of the PRBS test of each context and tributary ("context/instance"). */
    final Map prbsStarts = Collections.synchronizedMap(new HashMap());

    /**
     * A tributary's PRBS test is started (-1) or stopped (0) by COMMAND at its instance: DURATION
     * there tells its state; a test started records when.
     */
    void diagnostics(String name, Item item) {
        if (!"COMMAND".equals(name))
            return;
        Definition duration = named("DURATION");
        values.put(key(duration.id, item.context, item.instance), item.value);
        String test = (item.context & ~INACTIVE) + "/" + item.instance.key();
        if (new java.math.BigInteger(item.value).intValue() != 0)
            prbsStarts.put(test, new Long(System.currentTimeMillis()));
        else
            prbsStarts.remove(test);
    }

    /**
     * Whether the port of a speed setting (0 auto, 1 10, 2 100, 3 1000 Mbit/s) runs that speed: its
     * ETH_CONFIG_PORT_TYPE (1 electrical: any; 2 Flx Lnk: 1000 only; not available, channels: none).
     */
    boolean runsSpeed(Item item) {
        int speed = new java.math.BigInteger(item.value).intValue();
        byte[] type = valueOf(named("ETH_CONFIG_PORT_TYPE"), item.context, item.instance);
        int kind = type == null ? 0 : new java.math.BigInteger(type).intValue();
        return speed == 0 || kind == 1 || kind == 2 && speed == 3;
    }

    /**
     * The MAC table query: NIC_DATA set to 1 in a module's context reads its MAC table
     * (MAC_TABLE_DATA, a 13-byte record per row) into PORT_RECORDS, a row each. NIC_DATA reads 1
     * while the query runs, as a device's query takes time: at least one full timer tick (1-2 s),
     * then a tick ends it (0).
     */
    void macTableQuery(String name, Item item) {
        if (!"NIC_DATA".equals(name) || new java.math.BigInteger(item.value).intValue() != 1)
            return;
        synchronized (values) {
            // set again with the mark, should a tick have ended it since it was stored
            values.put(key(item.id, item.context, item.instance), item.value);
            queriesStarted.add(key(item.id, item.context, item.instance));
        }
        int context = item.context & ~INACTIVE;
        Definition table = named("MAC_TABLE_DATA"), records = named("PORT_RECORDS");
        List rows = instancesOf(table, context);
        for (int i = 0; i < rows.size(); i++)
            values.put(key(records.id, context, Instance.ofInt(i + 1)), valueOf(table, context, (Instance) rows.get(i)));
    }

    /** Fits a module ("slot=type code", e.g. 3=3: a DAC in slot 3) in place of the seeded one, an NPC (4) with its protection on. */
    void fit(String slotAndType) {
        String[] p = slotAndType.split("=");
        Instance slot = Instance.ofInt(Long.parseLong(p[0]));
        byte[] type = intBytes(Long.parseLong(p[1]), 4);
        values.put(key(named("SLOT_ACTIVE_TYPE").id, 1, slot), type);
        values.put(key(named("SLOT_CONFIGURED_TYPE").id, 1, slot), type);
        values.put(key(named("SLOT_STATUS").id, 1, slot), intBytes(1, 4));
        if (Long.parseLong(p[1]) == 4) {
            // An NPC: its protection runs (SENSOR_ENABLED), the NCC online (SENSOR_MODEL 1), no switch yet (SENSOR_LEVEL).
            int context = (int) (Long.parseLong(p[0]) << 12) | 3;
            values.put(key(named("SENSOR_ENABLED").id, context, Instance.ofInt(0)), intBytes(1, 4));
            values.put(key(named("SENSOR_MODEL").id, context, Instance.ofInt(0)), intBytes(1, 4));
        }
    }

    /** After a set: a loopback with no time left is off, it faces no side. */
    void loopbacksSet(List items) {
        Definition loop = named("TRIB_VALUE"), side = named("TRIB_ENCODING");
        for (int i = 0; loop != null && side != null && i < items.size(); i++) {
            Item item = (Item) items.get(i);
            if (item.id != loop.id && item.id != side.id)
                continue;
            byte[] left = (byte[]) values.get(key(loop.id, item.context, item.instance));
            if (left == null || new java.math.BigInteger(left).intValue() == 0)
                values.put(key(side.id, item.context, item.instance), intBytes(0, 4));
        }
    }

    /**
     * The result of a tributary's PRBS test as SampleSetModel reads it: the seconds it has run, its
     * E1 rate (kbit/s) and no errors (the error counts and ratio 0: the pattern comes back as sent);
     * all zero while no test runs.
     */
    byte[] prbsResult(int context, Instance instance) {
        byte[] r = new byte[64];
        Long start = (Long) prbsStarts.get((context & ~INACTIVE) + "/" + instance.key());
        if (start == null)
            return r;
        long seconds = (System.currentTimeMillis() - start.longValue()) / 1000;
        System.arraycopy(intBytes(2048L * 100000000000000L, 8), 0, r, 8, 8);
        System.arraycopy(intBytes(seconds, 4), 0, r, 40, 4);
        return r;
    }

    /**
     * Counts the tributaries' auto-off timers down once a second: a loopback (TRIB_VALUE) or AIS
     * (TRIB_THIRD_VALUE) timer of n > 0 seconds goes off at 0, a loopback then faces no side
     * (TRIB_ENCODING 0); -1 is no timer. A MAC table query (NIC_DATA) started before the last tick ends.
     */
    void runTimers() {
        Definition loop = named("TRIB_VALUE"), ais = named("TRIB_THIRD_VALUE"), side = named("TRIB_ENCODING");
        Definition query = named("NIC_DATA");
        if (loop == null || ais == null || side == null)
            return;
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (values) {
                for (java.util.Iterator i = new ArrayList(values.keySet()).iterator(); i.hasNext();) {
                    String k = (String) i.next();
                    String[] p = k.split("/", 3);
                    int id = Integer.parseInt(p[0]);
                    if (query != null && id == query.id) {
                        if (!queriesStarted.remove(k))
                            values.put(k, intBytes(0, 4));
                        continue;
                    }
                    if ((id != loop.id && id != ais.id) || (Integer.parseInt(p[1]) & INACTIVE) != 0)
                        continue;
                    long left = new java.math.BigInteger((byte[]) values.get(k)).longValue();
                    if (left <= 0)
                        continue;
                    values.put(k, intBytes(left - 1, 4));
                    if (left == 1 && id == loop.id)
                        values.put(side.id + "/" + p[1] + "/" + p[2], intBytes(0, 4));
                }
            }
        }
    }

    void commitStep(String name, Item item) {
        boolean begin = "STATE_QUERY".equals(name), apply = "SESSION_MODE".equals(name);
        if (!(begin || apply) || new java.math.BigInteger(item.value).intValue() != 1)
            return;
        synchronized (values) {
            for (java.util.Iterator i = new ArrayList(values.keySet()).iterator(); i.hasNext();) {
                String k = (String) i.next();
                String[] p = k.split("/", 3);
                int context = Integer.parseInt(p[1]);
                if ((context & INACTIVE) != 0) {
                    byte[] v = (byte[]) values.remove(k);
                    if (apply)
                        values.put(p[0] + "/" + (context & ~INACTIVE) + "/" + p[2], v);
                }
            }
        }
        values.put(key(item.id, item.context, item.instance), intBytes(3, 4));
        for (java.util.Iterator i = definitionsById.values().iterator(); apply && i.hasNext();) {
            Definition d = (Definition) i.next();
            if ("STATUS_VALUE".equals(d.name))
                values.put(key(d.id, item.context, item.instance), intBytes(3, 4));
        }
    }

    /** The objects of one row of the alarm history (instance = row), as the client's history table reads them. */
    static final List HISTORY = java.util.Arrays.asList(new String[] {"NOTES", "TIMESTAMP", "STATE_FLAGS", "SOURCE_ADDRESS",
        "INDEX_REF", "EVENT_OID", "TYPE", "DESCRIPTION", "SEVERITY", "ACCESS_STATUS"});

    /**
     * A history reset: the client writes the time of the reset (TIMESTAMP_FIELD); the rows of the
     * alarm history raised up to that time (date and time, UTC, to the tenth) are dropped.
     */
    void clearHistory(int context, byte[] resetTime) {
        if (resetTime.length < 8)
            return;
        Definition stamp = null;
        for (java.util.Iterator i = definitionsById.values().iterator(); i.hasNext();) {
            Definition d = (Definition) i.next();
            if ("TIMESTAMP".equals(d.name))
                stamp = d;
        }
        synchronized (values) {
            for (java.util.Iterator i = new ArrayList(values.keySet()).iterator(); stamp != null && i.hasNext();) {
                String[] p = ((String) i.next()).split("/", 3);
                if (!p[0].equals(String.valueOf(stamp.id)) || Integer.parseInt(p[1]) != context)
                    continue;
                byte[] raised = (byte[]) values.get(p[0] + "/" + p[1] + "/" + p[2]);
                int order = 0;
                for (int b = 0; b < 8 && order == 0 && b < raised.length; b++)
                    order = (raised[b] & 0xFF) - (resetTime[b] & 0xFF);
                if (order > 0)
                    continue;
                for (java.util.Iterator d = definitionsById.values().iterator(); d.hasNext();) {
                    Definition def = (Definition) d.next();
                    if (HISTORY.contains(def.name))
                        values.remove(def.id + "/" + context + "/" + p[2]);
                }
            }
        }
        System.out.println("History reset up to " + java.util.Arrays.toString(resetTime));
    }

    /**
     * The value of an object at an instance, or null when that instance does not exist. The
     * inactive side reads as the active one until a value is written to it.
     */
    byte[] valueOf(Definition d, int context, Instance instance) {
        if (isClock(d))
            return clockTime(System.currentTimeMillis() + clockOffset);
        byte[] stored = (byte[]) values.get(key(d.id, context, instance));
        if (isPerformance(d) && instance.parts.length == 1 && instance.parts[0] >= 1 && instance.parts[0] <= d.rows)
            return performance(d, stored);
        if (stored != null)
            return stored;
        if ((context & INACTIVE) != 0)
            return valueOf(d, context & ~INACTIVE, instance);
        byte[] logged = history(d, instance);
        if (logged != null)
            return logged;
        if ("CONNECTED_HOSTS".equals(d.name)) {
            int row = instance.parts.length == 1 ? (int) instance.parts[0] : -1;
            synchronized (clients) {
                return row >= 1 && row <= clients.size() ? ((InetAddress) clients.get(row - 1)).getAddress() : null;
            }
        }
        if (!d.table)
            return context != 1 && d.slotRowValues != null ? d.slotRowValues[0] : d.defaultValue;
        long row = instance.parts.length == d.parts ? instance.parts[0] : -1;
        if ("ID_SLOT_DATA".equals(d.name) && row >= 1 && row <= d.rows)
            return prbsResult(context, instance);
        // A table read at instance 0 answers its value there (its default).
        if (row == 0)
            return d.defaultValue;
        byte[][] rows = context != 1 && d.slotRowValues != null ? d.slotRowValues : d.rowValues;
        return row >= 1 && row <= d.rows ? rows[(int) Math.min(row, rows.length) - 1] : null;
    }

    /** When the stand-in started: its performance history logs from then on. */
    final long started = System.currentTimeMillis();

    /**
     * The performance history: a record is logged each quarter hour (at most 672, a week) and
     * each day (at most 30) since the stand-in started, the current one included.
     * QUARTER_HOUR_LOG_RANGE and DAY_LOG_RANGE count them; QHOUR_TIMESTAMP at instance i is the
     * start of the i-th quarter-hour record, oldest first, on the terminal's clock. Null for
     * other objects.
     */
    byte[] history(Definition d, Instance instance) {
        long quarter = 15 * 60000L, elapsed = System.currentTimeMillis() - started;
        int quarters = (int) Math.min(672, elapsed / quarter + 1);
        if ("QUARTER_HOUR_LOG_RANGE".equals(d.name))
            return intBytes(quarters, 4);
        if ("DAY_LOG_RANGE".equals(d.name))
            return intBytes(Math.min(30, elapsed / (24 * 60 * quarter / 15) + 1), 4);
        if (!"QHOUR_TIMESTAMP".equals(d.name) || instance.parts.length != 1 || instance.parts[0] < 1 || instance.parts[0] > quarters)
            return null;
        long now = System.currentTimeMillis() + clockOffset;
        return clockTime(now - now % quarter - (quarters - instance.parts[0]) * quarter);
    }

    /** An Ethernet module's performance counters: a table, a record per port position. */
    static boolean isPerformance(Definition d) {
        return d.table && d.name.endsWith("_PERFORMANCE") && d.type == 4 && d.size > 8;
    }

    /**
     * A port's performance record: its counters (8 bytes each, the values set; 0 before), and in
     * its last 8 bytes the time it is read, in ms of the terminal's clock.
     */
    byte[] performance(Definition d, byte[] stored) {
        byte[] record = new byte[d.size];
        if (stored != null)
            System.arraycopy(stored, 0, record, 0, Math.min(stored.length, d.size - 8));
        System.arraycopy(intBytes(System.currentTimeMillis() + clockOffset, 8), 0, record, d.size - 8, 8);
        return record;
    }

    /** The terminal's clock (the date and time objects) runs this far ahead of this machine's. */
    volatile long clockOffset;

    static boolean isClock(Definition d) {
        return d.type == 36 && ("SNTP_STATUS".equals(d.name) || "DATE_AND_TIME".equals(d.name));
    }

    /** A date and time in UTC as the 11 bytes of the protocol: year (2), month, day, hour, minute, second, tenths, '+', 0, 0. */
    static byte[] clockTime(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(millis);
        int year = c.get(java.util.Calendar.YEAR);
        return new byte[] { (byte) (year >> 8), (byte) year, (byte) (c.get(java.util.Calendar.MONTH) + 1),
            (byte) c.get(java.util.Calendar.DAY_OF_MONTH), (byte) c.get(java.util.Calendar.HOUR_OF_DAY),
            (byte) c.get(java.util.Calendar.MINUTE), (byte) c.get(java.util.Calendar.SECOND),
            (byte) (c.get(java.util.Calendar.MILLISECOND) / 100), (byte) '+', 0, 0 };
    }

    /** Sets the clock from the protocol's bytes (8, or 11 with the offset from UTC). */
    void setClock(byte[] b) {
        if (b.length != 8 && b.length != 11)
            return;
        int minutes = b.length == 11 ? ((b[9] & 0xFF) * 60 + (b[10] & 0xFF)) * (b[8] == '-' ? -1 : 1) : 0;
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(((b[0] & 0xFF) << 8) + (b[1] & 0xFF), (b[2] & 0xFF) - 1, b[3] & 0xFF, b[4] & 0xFF, b[5] & 0xFF, b[6] & 0xFF);
        c.set(java.util.Calendar.MILLISECOND, (b[7] & 0xFF) * 100);
        clockOffset = c.getTimeInMillis() - minutes * 60000L - System.currentTimeMillis();
    }

    /** The instances of an object in a context, in order. */
    List instancesOf(Definition d, int context) {
        TreeMap found = new TreeMap();
        if ("CONNECTED_HOSTS".equals(d.name)) {
            for (int i = 1; i <= clients.size(); i++)
                found.put(Instance.ofInt(i), "");
        } else if (d.table) {
            for (int i = 1; i <= d.rows; i++)
                found.put(Instance.ofRow(i, d.parts), "");
        } else {
            found.put(Instance.ofInt(0), "");
        }
        String prefix = d.id + "/" + context + "/";
        synchronized (values) {
            for (java.util.Iterator i = values.keySet().iterator(); i.hasNext();) {
                String k = (String) i.next();
                if (k.startsWith(prefix) && k.length() > prefix.length()) {
                    String[] p = k.substring(prefix.length()).split("\\.");
                    if (p.length == 1)
                        found.put(Instance.ofInt(Long.parseLong(p[0])), "");
                }
            }
        }
        return new ArrayList(found.keySet());
    }

    // ---------------------------------------------------------------- management protocol

    /** One object of a request. */
    static final class Item {
        int flags;
        int context;
        Instance instance;
        int id;
        byte[] value;
    }

    void serveManagement(final Socket socket) {
        InetAddress peer = socket.getInetAddress();
        clients.add(peer);
        final Object lock = new Object();
        final boolean[] open = { true };
        final long[] lastSent = { System.currentTimeMillis() };
        boolean loggedOn = false;
        try {
            final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // Keep-alive: a message for session 0, which no client request uses, every 10 seconds.
            Thread keepAlive = new Thread("keep-alive " + peer) {
                public void run() {
                    while (open[0]) {
                        try {
                            Thread.sleep(1000);
                            synchronized (lock) {
                                if (open[0] && System.currentTimeMillis() - lastSent[0] > 10000) {
                                    send(out, 0, 0, 0, true, 0, 0, new ArrayList());
                                    lastSent[0] = System.currentTimeMillis();
                                }
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                }
            };
            keepAlive.setDaemon(true);
            keepAlive.start();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int id = in.readByte();
                int type = in.readUnsignedByte();
                int length = in.readUnsignedShort();
                in.readUnsignedShort();
                in.readUnsignedByte();
                int count = in.readUnsignedByte();
                int limit = in.readInt();
                int offset = in.readInt();
                byte[] payload = new byte[length - 16];
                in.readFully(payload);
                DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
                List items = new ArrayList();
                for (int i = 0; i < count; i++) {
                    Item item = new Item();
                    item.flags = p.readShort();
                    item.context = p.readInt();
                    item.instance = Instance.read(p);
                    item.id = p.readUnsignedShort();
                    int len = p.readUnsignedShort();
                    item.value = new byte[len];
                    p.readFully(item.value);
                    items.add(item);
                }
                synchronized (lock) {
                    loggedOn = answer(out, id, type, limit, items, loggedOn);
                    lastSent[0] = System.currentTimeMillis();
                }
            }
        } catch (EOFException e) {
            // The client closed the connection.
        } catch (SocketException e) {
            // The client dropped the connection.
        } catch (IOException e) {
            System.out.println("Management connection from " + peer + " ended: " + e);
        } finally {
            open[0] = false;
            clients.remove(peer);
            try {
                socket.close();
            } catch (IOException e) {
            }
            System.out.println("Management connection from " + peer + " closed.");
        }
    }

    /** Answers one request; returns whether the connection is logged on afterwards. */
    boolean answer(DataOutputStream out, int id, int type, int limit, List items, boolean loggedOn) throws IOException {
        if (items.size() == 1 && ((Item) items.get(0)).id == LOGON_OBJECT) {
            Item item = (Item) items.get(0);
            boolean plain = item.value.length == 4;
            int code = plain ? new DataInputStream(new ByteArrayInputStream(item.value)).readInt()
                : new DataInputStream(new ByteArrayInputStream(item.value, 2, 4)).readInt();
            if (code == 222222) {
                send(out, id, type, 0, true, limit, 0, items);
                return false;
            }
            boolean ok;
            if (plain) {
                ok = user == null || connectionMode() == 0;
            } else {
                int n = ((item.value[0] & 0xFF) << 8) | (item.value[1] & 0xFF);
                String cookie = new String(item.value, 8, Math.max(0, n - 6), "ISO-8859-1");
                int end = cookie.indexOf('\0');
                ok = sessions.containsKey(end < 0 ? cookie : cookie.substring(0, end));
            }
            System.out.println("Logon " + (ok ? "accepted" : "refused") + (plain ? " (plain)" : " (cookie)"));
            send(out, id, type, ok ? 0 : ACCESS_DENIED, true, limit, 0, ok ? items : new ArrayList());
            return ok;
        }
        // Before a logon only the list of connected hosts can be read.
        if (!loggedOn) {
            boolean hostsOnly = true;
            for (int i = 0; i < items.size(); i++) {
                Definition d = (Definition) definitionsById.get(new Integer(((Item) items.get(i)).id));
                hostsOnly &= d != null && "CONNECTED_HOSTS".equals(d.name) && (type == GET || type == NGET);
            }
            if (!hostsOnly) {
                send(out, id, type, ACCESS_DENIED, true, limit, 0, new ArrayList());
                return false;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (!definitionsById.containsKey(new Integer(((Item) items.get(i)).id))) {
                send(out, id, type, NO_MORE, true, limit, 0, new ArrayList());
                return loggedOn;
            }
        }
        if (type == GSET) {
            for (int i = 0; i < items.size(); i++)
                if ("LOAD_MODE".equals(((Definition) definitionsById.get(new Integer(((Item) items.get(i)).id))).name))
                    softwareOf(((Item) items.get(i)).context);
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.get(i);
                Definition d = (Definition) definitionsById.get(new Integer(item.id));
                item.value = d.isInteger() ? item.value : strip(item.value);
                // A terminal login is refused (error flag 16) unless it carries the stand-in's password.
                if ("TERMINAL_LOGIN".equals(d.name) && password != null && !password.equals(new String(item.value, "UTF-8"))) {
                    item.flags = 16;
                    continue;
                }
                // A port takes only the speeds its type runs: another is refused (error flag 16).
                if ("ETH_CONFIG_PORT_SPEED".equals(d.name) && !runsSpeed(item)) {
                    item.flags = 16;
                    continue;
                }
                if (isClock(d))
                    setClock(item.value);
                else
                    values.put(key(item.id, item.context, item.instance), item.value);
                diagnostics(d.name, item);
                macTableQuery(d.name, item);
                commitStep(d.name, item);
                if ("LOAD_MODE".equals(d.name))
                    loadMode(item);
                if ("TIMESTAMP_FIELD".equals(d.name))
                    clearHistory(item.context & ~INACTIVE, item.value);
            }
            loopbacksSet(items);
            send(out, id, type, 0, true, limit, 0, items);
        } else if (type == GET || type == NGET) {
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.get(i);
                item.value = valueOf((Definition) definitionsById.get(new Integer(item.id)), item.context, item.instance);
                if (item.value == null) {
                    send(out, id, type, NO_MORE, true, limit, 0, new ArrayList());
                    return loggedOn;
                }
            }
            send(out, id, type, 0, true, limit, 0, items);
        } else if (type == GET_NEXT || type == NGET_NEXT) {
            // The rows of a walk are those of the table the objects belong to: the first table
            // object's instances (a single value asked with them has instance 0 only). A module's
            // context holds no rows of the terminal's tables (EVENT_OID: the alarm history's and the
            // alarm I/O lines'): a table without rows there leaves the rows to the others asked.
            Item first = null, single = (Item) items.get(0);
            for (int i = items.size() - 1; i >= 0; i--) {
                Item item = (Item) items.get(i);
                Definition d = (Definition) definitionsById.get(new Integer(item.id));
                if (!d.table)
                    single = item;
                else if ((item.context & ~INACTIVE) == 1 || !instancesOf(d, item.context).isEmpty())
                    first = item;
            }
            first = first == null ? single : first;
            List instances = instancesOf((Definition) definitionsById.get(new Integer(first.id)), first.context);
            Instance from = first.instance;
            List rows = new ArrayList();
            int max = Math.min(Math.max(limit, 1), MAX_ROWS);
            for (int i = 0; i < instances.size() && rows.size() < max; i++) {
                Instance next = (Instance) instances.get(i);
                if (from.parts.length == 0 ? true : next.compareTo(from) > 0)
                    rows.add(next);
            }
            for (int r = 0; r < rows.size(); r++) {
                List row = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    Item asked = (Item) items.get(i);
                    Item item = new Item();
                    item.context = asked.context;
                    item.id = asked.id;
                    item.instance = (Instance) rows.get(r);
                    item.value = valueOf((Definition) definitionsById.get(new Integer(asked.id)), asked.context, item.instance);
                    if (item.value == null)
                        item.value = ((Definition) definitionsById.get(new Integer(asked.id))).defaultValue;
                    row.add(item);
                }
                boolean lastRow = r == rows.size() - 1 && rows.size() == max;
                send(out, id, type, 0, lastRow, limit, 0, row);
            }
            if (rows.size() < max)
                send(out, id, type, NO_MORE, true, limit, 0, new ArrayList());
        } else {
            send(out, id, type, NO_MORE, true, limit, 0, new ArrayList());
        }
        return loggedOn;
    }

    /**
     * The management connection mode a login is told: none without a login, else the terminal's
     * SECURITY_MODE (0 security off: plain logon, 1 cookie logon, 2 secure management: TLS).
     */
    int connectionMode() {
        if (user == null)
            return 0;
        for (java.util.Iterator i = definitionsById.values().iterator(); i.hasNext();) {
            Definition d = (Definition) i.next();
            if ("SECURITY_MODE".equals(d.name)) {
                byte[] v = valueOf(d, 1, Instance.ofInt(0));
                return v[v.length - 1];
            }
        }
        return 1;
    }

    /** The bytes of an octet string value: the request's value is its u16 length and the bytes. */
    static byte[] strip(byte[] value) {
        if (value.length < 2)
            return new byte[0];
        byte[] b = new byte[value.length - 2];
        System.arraycopy(value, 2, b, 0, b.length);
        return b;
    }

    void send(DataOutputStream out, int id, int type, int status, boolean last, int limit, int offset, List items) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream b = new DataOutputStream(body);
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.get(i);
            b.writeShort(item.flags);
            b.writeInt(item.context);
            item.instance.write(b);
            b.writeShort(item.id);
            Definition d = (Definition) definitionsById.get(new Integer(item.id));
            if (item.id == LOGON_OBJECT || d.isInteger()) {
                b.writeShort(item.value.length);
                b.write(item.value);
            } else {
                b.writeShort(item.value.length + 2);
                b.writeShort(item.value.length);
                b.write(item.value);
            }
        }
        out.writeByte(id);
        out.writeByte(type);
        out.writeShort(16 + body.size());
        out.writeShort(status);
        out.writeByte(last ? 1 : 0);
        out.writeByte(items.size());
        out.writeInt(limit);
        out.writeInt(offset);
        body.writeTo(out);
        out.flush();
    }

    // ---------------------------------------------------------------- software load

    /** The user of the last web login: the client serves the software pack to it over FTP. */
    volatile String lastLogin;

    /** A module's software: the active version, the one it replaced, the one loaded, a load running. */
    static final class Software {
        String active, previous, loaded;
        int lastCommand = -1;
        boolean running;
    }

    final Map software = new HashMap();

    Definition named(String name) {
        for (java.util.Iterator i = definitionsById.values().iterator(); i.hasNext();) {
            Definition d = (Definition) i.next();
            if (name.equals(d.name))
                return d;
        }
        return null;
    }

    String text(String name, int context) {
        return new String(valueOf(named(name), context, Instance.ofInt(0))).trim();
    }

    void put(String name, int context, byte[] value) {
        values.put(key(named(name).id, context, Instance.ofInt(0)), value);
    }

    /** The software of a context, its versions read from the objects before a request sets them. */
    Software softwareOf(int context) {
        synchronized (software) {
            Software sw = (Software) software.get(new Integer(context));
            if (sw == null) {
                sw = new Software();
                sw.active = text("NEW_VERSION", context);
                sw.previous = text("OLD_VERSION", context);
                software.put(new Integer(context), sw);
            }
            return sw;
        }
    }

    /** Shows a context's software in its objects. */
    void show(int context, Software sw, int status) throws IOException {
        put("NEW_VERSION", context, sw.active.getBytes("UTF-8"));
        put("OLD_VERSION", context, sw.previous.getBytes("UTF-8"));
        put("LOAD_MODE", context, intBytes(sw.running ? 0 : 7, 4));
        // the status last: a client that sees the load end reads the versions it left
        put("STATUS", context, intBytes(status, 4));
    }

    /** Carries out a LOAD_MODE command; the reply's value is the mode read back (0 loading, 7 idle). */
    void loadMode(final Item item) throws IOException {
        final int context = item.context, command = new java.math.BigInteger(item.value).intValue();
        final Software sw = softwareOf(context);
        final byte[] server = (byte[]) values.get(key(named("FILE_SERVER_ADDRESS").id, context, Instance.ofInt(0)));
        synchronized (sw) {
            System.out.println("LOAD_MODE " + command + " in context " + context + (sw.running ? " (a load runs)" : ""));
            boolean ignored = sw.running;
            if (ignored) {
                // a load runs: a repeated command changes nothing
            } else if (command == 0) {
                show(context, sw, 0);
            } else if ((command == 1 || command == 3 || command == 5) && server != null && server.length >= 6) {
                sw.running = true;
                show(context, sw, 1);
                new Thread("software load " + context) {
                    public void run() {
                        fetchAndActivate(context, sw, server, command == 3);
                    }
                }.start();
            } else if (command == 2 || command == 6) {
                if (sw.loaded != null && !sw.loaded.equals(sw.active)) {
                    sw.previous = sw.active;
                    sw.active = sw.loaded;
                }
                show(context, sw, sw.loaded == null ? 15 : 9);
            } else if (command == 4 && (sw.lastCommand == 4 || sw.previous.length() > 0)) {
                if (sw.lastCommand != 4) {
                    String active = sw.active;
                    sw.active = sw.previous;
                    sw.previous = active;
                }
                show(context, sw, 10);
            } else {
                show(context, sw, command == 4 ? 16 : 14);
            }
            if (command != 0 && !ignored)
                sw.lastCommand = command;
            item.value = intBytes(sw.running ? 0 : 7, item.value.length);
        }
    }

    /** Fetches the pack from the client's FTP server, then (load and activate) activates it. */
    void fetchAndActivate(int context, Software sw, byte[] server, boolean activate) {
        int status;
        try {
            File folder = new File("target/device-stub/loaded/" + context);
            String version = fetch(InetAddress.getByAddress(java.util.Arrays.copyOf(server, 4)),
                ((server[4] & 0xFF) << 8) | (server[5] & 0xFF), lastLogin == null ? "anonymous" : lastLogin, folder);
            synchronized (sw) {
                sw.loaded = version == null ? sw.loaded : version;
                put("STATUS", context, intBytes(activate ? 3 : 8, 4));
            }
            System.out.println("software load: " + version + " fetched into " + folder);
            status = version == null ? 14 : 8;
            if (activate && version != null) {
                synchronized (sw) {
                    if (!version.equals(sw.active)) {
                        sw.previous = sw.active;
                        sw.active = version;
                    }
                }
                status = 9;
            }
        } catch (IOException e) {
            System.out.println("software load failed: " + e);
            status = 14;
        }
        synchronized (sw) {
            sw.running = false;
            try {
                show(context, sw, status);
            } catch (IOException e) {
                // UTF-8 is always there
            }
        }
    }

    /** Copies every file of an FTP server into a folder; returns the version the BDF's name gives. */
    static String fetch(InetAddress host, int port, String user, File folder) throws IOException {
        Socket control = new Socket(host, port);
        try {
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(control.getInputStream(), "ISO-8859-1"));
            OutputStream out = control.getOutputStream();
            ftp(in, out, null, "220");
            ftp(in, out, "USER " + user, "331");
            ftp(in, out, "PASS device", "230");
            ftp(in, out, "TYPE I", "200");
            String[] version = { null };
            fetchFolder(in, out, host, "/", folder, version);
            ftp(in, out, "QUIT", "221");
            return version[0];
        } finally {
            control.close();
        }
    }

    static void fetchFolder(java.io.BufferedReader in, OutputStream out, InetAddress host, String path, File folder, String[] version)
        throws IOException {
        folder.mkdirs();
        String[] lines = new String(ftpData(in, out, host, "LIST " + path), "ISO-8859-1").split("\r\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() == 0)
                continue;
            String name = lines[i].substring(lines[i].lastIndexOf(' ') + 1);
            if (lines[i].startsWith("d")) {
                fetchFolder(in, out, host, path + name + "/", new File(folder, name), version);
            } else {
                java.nio.file.Files.write(new File(folder, name).toPath(), ftpData(in, out, host, "RETR " + path + name));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("-(\\d\\d)_(\\d\\d)_(\\d\\d)\\.bdf$",
                    java.util.regex.Pattern.CASE_INSENSITIVE).matcher(name);
                if (m.find())
                    version[0] = m.group(1) + "." + m.group(2) + "." + m.group(3);
            }
        }
    }

    /** Sends a command and checks the reply's code. */
    static String ftp(java.io.BufferedReader in, OutputStream out, String command, String expected) throws IOException {
        if (command != null) {
            out.write((command + "\r\n").getBytes("ISO-8859-1"));
            out.flush();
        }
        String reply = in.readLine();
        if (reply == null || !reply.startsWith(expected))
            throw new IOException("FTP " + command + ": " + reply);
        return reply;
    }

    /** Runs a transfer command over a passive data connection and returns what it sent. */
    static byte[] ftpData(java.io.BufferedReader in, OutputStream out, InetAddress host, String command) throws IOException {
        String pasv = ftp(in, out, "PASV", "227");
        String[] n = pasv.substring(pasv.indexOf('(') + 1, pasv.indexOf(')')).split(",");
        Socket data = new Socket(host, Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim()));
        try {
            ftp(in, out, command, "150");
            byte[] content = readAll(data.getInputStream());
            ftp(in, out, null, "226");
            return content;
        } finally {
            data.close();
        }
    }

    // ---------------------------------------------------------------- web server

    void serveHttp(HttpServer server) {
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply(exchange, 500, "text/plain", "Error: " + e);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.equals("/version.xml")) {
            reply(exchange, 200, "text/xml", "<?xml version=\"1.0\"?>\n<version obj_def_file=\"objects.xml.gz\" obj_def_size=\""
                + objectsGzip.length + "\" embedded=\"" + version + "\" checksum=\"" + version + "-" + objectsGzip.length
                + "\" description=\"Device stand-in " + version + "\"/>\n");
        } else if (path.equals("/objects.xml.gz")) {
            reply(exchange, 200, "application/gzip", objectsGzip);
        } else if (path.equals("/login") && method.equals("POST")) {
            Map form = parseForm(new String(body, "UTF-8"));
            boolean ok = user == null || (user.equals(form.get("user")) && password.equals(form.get("password")));
            if (!ok) {
                System.out.println("HTTP login refused for '" + form.get("user") + "'");
                reply(exchange, 403, "text/plain", "Access denied");
                return;
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, form.get("user"));
            lastLogin = (String) form.get("user");
            reply(exchange, 200, "text/xml", "<login session=\"" + session + "\" mode=\"" + connectionMode()
                + "\" level=\"" + level + "\" flags=\"" + flags + "\" domain=\"local\"/>");
        } else if (path.equals("/session")) {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String session = cookie != null && cookie.startsWith("session=") ? cookie.substring(8) : "";
            reply(exchange, sessions.containsKey(session) ? 200 : 403, "text/plain", "");
        } else if (path.equals("/restore-config") && method.equals("POST")) {
            reply(exchange, 200, "text/plain", restore(body, exchange.getRequestHeaders().getFirst("Content-Type")));
        } else if (path.equals("/cfg-active")) {
            reply(exchange, 200, "application/octet-stream", activeConfig());
        } else if (path.equals("/syslst") || path.equals("/logread") || path.equals("/logread-all")) {
            reply(exchange, 200, "text/plain", "device stand-in: no entries\n");
        } else if (path.equals("/AsBuiltReport.csv")) {
            reply(exchange, 200, "text/csv", "Item,Value\nVersion," + version + "\n");
        } else {
            reply(exchange, 404, "text/plain", "Not found");
        }
    }

    /** The header of a password-protected configuration file (what the client checks at security level 2). */
    static final byte[] PROTECTED = { 18, -19, 88, -3, 15, 66, 83, 121 };

    /** The active configuration: the header, then a line "object/context/instance=hex" per value set. */
    byte[] activeConfig() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PROTECTED);
        out.write("# active configuration of the device stand-in\n".getBytes("UTF-8"));
        synchronized (values) {
            for (java.util.Iterator i = new TreeMap(values).entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                StringBuffer line = new StringBuffer().append(e.getKey()).append('=');
                byte[] v = (byte[]) e.getValue();
                for (int j = 0; j < v.length; j++)
                    line.append(Integer.toHexString((v[j] & 0xFF) | 0x100).substring(1));
                out.write(line.append('\n').toString().getBytes("UTF-8"));
            }
        }
        return out.toByteArray();
    }

    /**
     * Takes an uploaded configuration (multipart parts "password" and "file") as the active one: its
     * values replace those set. A protected file needs the login password (guess), when there is one.
     */
    String restore(byte[] body, String type) throws IOException {
        String boundary = type == null || type.indexOf("boundary=") < 0 ? "" : type.substring(type.indexOf("boundary=") + 9);
        String[] parts = new String(body, "ISO-8859-1").split("--" + java.util.regex.Pattern.quote(boundary));
        String given = null, file = null;
        for (int i = 0; i < parts.length; i++) {
            int start = parts[i].indexOf("\r\n\r\n");
            if (start < 0 || !parts[i].endsWith("\r\n"))
                continue;
            String content = parts[i].substring(start + 4, parts[i].length() - 2);
            if (parts[i].indexOf("name=\"password\"") >= 0)
                given = content;
            else if (parts[i].indexOf("name=\"file\"") >= 0)
                file = content;
        }
        byte[] head = file == null ? new byte[0] : file.substring(0, Math.min(8, file.length())).getBytes("ISO-8859-1");
        boolean secured = java.util.Arrays.equals(head, PROTECTED);
        System.out.println("restore-config: " + (file == null ? 0 : file.length()) + " bytes, " + (secured ? "protected" : "plain")
            + ", password " + (given == null ? "none" : "given"));
        if (file == null || file.length() == 0)
            return "Error: empty upload";
        if (secured && password != null && !password.equals(given))
            return "Error: invalid password";
        Map restored = new HashMap();
        String[] lines = file.substring(secured ? 8 : 0).split("\n");
        for (int i = 0; i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (!lines[i].startsWith("#") && eq > 0)
                restored.put(lines[i].substring(0, eq), hex(lines[i].substring(eq + 1)));
        }
        synchronized (values) {
            values.clear();
            values.putAll(restored);
        }
        System.out.println("restore-config: " + restored.size() + " values restored " + restored.keySet());
        return "OK: configuration restored (" + file.length() + " bytes, " + restored.size() + " values)";
    }

    static Map parseForm(String text) throws IOException {
        Map form = new HashMap();
        String[] pairs = text.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        reply(exchange, code, type, text.getBytes("UTF-8"));
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    // ---------------------------------------------------------------- discovery

    void serveDiscovery(DatagramSocket socket) throws IOException {
        byte[] buf = new byte[1500];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            socket.receive(packet);
            String text = new String(packet.getData(), 0, packet.getLength(), "ISO-8859-1");
            if (!text.equals("HOMER"))
                continue;
            byte[] answer = ("MARGE\0name=" + socket.getLocalAddress().getHostAddress() + "\0description=Device stand-in\0comment="
                + version + "\0").getBytes("UTF-8");
            socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
        }
    }

    public static void main(String[] args) throws Exception {
        String bind = "127.0.0.1", user = null, password = null, level = "2";
        int flags = 0x3E3F;
        String objects = "src/main/resources/objects-00.00.00.xml";
        List fitted = new ArrayList();
        int port = 26003, httpPort = 80, udpPort = 26005;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--bind")) bind = args[i + 1];
            else if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--http-port")) httpPort = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--udp-port")) udpPort = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--user")) user = args[i + 1];
            else if (args[i].equals("--password")) password = args[i + 1];
            else if (args[i].equals("--objects")) objects = args[i + 1];
            else if (args[i].equals("--level")) level = args[i + 1];
            else if (args[i].equals("--flags")) flags = Integer.decode(args[i + 1]);
            else if (args[i].equals("--fit")) fitted.add(args[i + 1]);
            else throw new IllegalArgumentException("Unknown option " + args[i]);
        }
        if ((user == null) != (password == null))
            throw new IllegalArgumentException("--user and --password go together");
        final DeviceStandIn device = new DeviceStandIn(new File(objects), user, password);
        for (int i = 0; i < fitted.size(); i++)
            device.fit((String) fitted.get(i));
        Thread timers = new Thread() {
            public void run() {
                device.runTimers();
            }
        };
        timers.setDaemon(true);
        timers.start();
        device.level = Integer.parseInt(level);
        device.flags = flags;
        InetAddress address = InetAddress.getByName(bind);
        device.serveHttp(HttpServer.create(new InetSocketAddress(address, httpPort), 16));
        final DatagramSocket udp = new DatagramSocket(new InetSocketAddress(address, udpPort));
        Thread discovery = new Thread("discovery") {
            public void run() {
                try {
                    device.serveDiscovery(udp);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        discovery.setDaemon(true);
        discovery.start();
        ServerSocket server = new ServerSocket(port, 16, address);
        System.out.println("Device stand-in on " + bind + ": management TCP " + port + ", HTTP " + httpPort + ", discovery UDP "
            + udpPort + ", " + device.definitionsById.size() + " objects, " + (user == null ? "no login" : "login as " + user));
        while (true) {
            final Socket socket = server.accept();
            new Thread("management " + socket.getInetAddress()) {
                public void run() {
                    device.serveManagement(socket);
                }
            }.start();
        }
    }
}
