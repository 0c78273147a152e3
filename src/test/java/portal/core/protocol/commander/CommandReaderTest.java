package portal.core.protocol.commander;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.Socket;

import org.junit.Test;

/**
 * Job 5: the console's XML mode (ProtocolCommanderLauncher --xml) against the device stand-in in
 * stubs/device, which listens on this machine only.
 */
public class CommandReaderTest {

    private static void startDevice() throws Exception {
        Thread device = new Thread() {
            public void run() {
                try {
                    Class.forName("DeviceStandIn").getMethod("main", String[].class)
                        .invoke(null, (Object) new String[] {"--http-port", "26080", "--udp-port", "26095"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        device.setDaemon(true);
        device.start();
        for (int i = 0; ; i++) {
            try {
                new Socket("127.0.0.1", 26003).close();
                return;
            } catch (Exception e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    private static byte[] request(String type, String object, String value) {
        return ("<request><type>" + type + "</type><target>127.0.0.1</target><context>terminal</context><object>" + object
            + "</object><instance>0</instance><value>" + value + "</value></request>\n").getBytes();
    }

    /** Reads the next reply line; the console's own progress lines go to the same output. */
    private static String reply(BufferedReader lines) throws Exception {
        for (String line = lines.readLine(); line != null; line = lines.readLine())
            if (line.startsWith("<reply>"))
                return line;
        return null;
    }

    @Test
    public void setThenGetReadsTheValueBackAndGetNextEndsPastTheLastInstance() throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("wmt.http.port", "26080");
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        startDevice();
        PipedOutputStream commands = new PipedOutputStream();
        PipedInputStream input = new PipedInputStream(commands);
        PipedInputStream replies = new PipedInputStream(1 << 16);
        PrintStream console = System.out;
        System.setIn(input);
        System.setOut(new PrintStream(new PipedOutputStream(replies), true));
        Thread reader = new Thread() {
            public void run() {
                ProtocolCommanderLauncher.main(new String[] {"--xml"});
            }
        };
        reader.setDaemon(true);
        reader.start();
        BufferedReader lines = new BufferedReader(new InputStreamReader(replies));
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
}
