package portal.core.protocol.commander;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import unnamed.DeviceStandInStarter;

/**
 * The console's XML mode (ProtocolCommanderLauncher --xml) against the device stand-in in
 * stubs/device, which listens on this machine only.
 */
public class CommandReaderTest {

    /**
     * Collects the console's output lines. (A pipe would fail with "Write end dead" as soon as a
     * thread that wrote to the console ends: the console output is written by several threads.)
     */
    private static final class Lines extends OutputStream {
        final BlockingQueue lines = new LinkedBlockingQueue();
        private final StringBuffer line = new StringBuffer();

        public synchronized void write(int b) {
            if (b == '\n') {
                lines.add(line.toString());
                line.setLength(0);
            } else {
                line.append((char) (b & 0xFF));
            }
        }
    }

    private static byte[] request(String type, String object, String value) {
        return request(type, "terminal", object, value);
    }

    private static byte[] request(String type, String context, String object, String value) {
        return ("<request><type>" + type + "</type><target>127.0.0.1</target><context>" + context + "</context><object>" + object
            + "</object><instance>0</instance><value>" + value + "</value></request>\n").getBytes();
    }

    /** Reads the next reply line; the console's own progress lines go to the same output. */
    private static String reply(Lines lines) throws Exception {
        for (String line = (String) lines.lines.poll(30, TimeUnit.SECONDS); line != null; line = (String) lines.lines.poll(30, TimeUnit.SECONDS))
            if (line.startsWith("<reply>"))
                return line;
        return null;
    }

    /** Starts the stand-in and the console in XML mode, reading the returned stream and writing to lines. */
    private static PipedOutputStream startConsole(Lines lines) throws Exception {
        DeviceStandInStarter.start();
        PipedOutputStream commands = new PipedOutputStream();
        PipedInputStream input = new PipedInputStream(commands);
        System.setIn(input);
        System.setOut(new PrintStream(lines, true));
        Thread reader = new Thread() {
            public void run() {
                ProtocolCommanderLauncher.main(new String[] {"--xml"});
            }
        };
        reader.setDaemon(true);
        reader.start();
        return commands;
    }

    @Test(timeout = 60000)
    public void setThenGetReadsTheValueBackAndGetNextEndsPastTheLastInstance() throws Exception {
        Lines lines = new Lines();
        PrintStream console = System.out;
        PipedOutputStream commands = startConsole(lines);
        try {
            commands.write(request("set", "area", "41 42 43"));
            String set = reply(lines);
            assertTrue(set, set.contains("<error>0</error>"));
            commands.write(request("get", "area", "00"));
            String get = reply(lines);
            assertTrue(get, get.contains("<objectDef>AREA</objectDef>") && get.contains("<value>41 42 43</value>"));
            commands.write(request("getnext", "area", "00"));
            String next = reply(lines);
            assertTrue(next, next.contains("<error>33</error>"));
        } finally {
            System.setOut(console);
        }
    }

    /** A radio's outdoor unit named by its alias (rac1a, as rac1 names slot1) is slot1a. */
    @Test(timeout = 60000)
    public void aGetInASuffixedAliasContextIsAnswered() throws Exception {
        String get = replyTo(request("get", "rac1a", "area", "00"));
        assertTrue(get, get != null && get.contains("<objectDef>AREA</objectDef>"));
    }

    @Test(timeout = 60000)
    public void aGetWithAnEmptyValueElementIsAnswered() throws Exception {
        String get = replyTo(request("get", "area", ""));
        assertTrue(get, get != null && get.contains("<objectDef>AREA</objectDef>"));
    }

    /** Starts the console, sends one request and returns its reply. */
    private static String replyTo(byte[] request) throws Exception {
        Lines lines = new Lines();
        PrintStream console = System.out;
        PipedOutputStream commands = startConsole(lines);
        try {
            commands.write(request);
            return reply(lines);
        } finally {
            commands.close();
            System.setOut(console);
        }
    }
}
