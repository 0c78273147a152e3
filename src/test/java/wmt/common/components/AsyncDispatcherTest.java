package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.DeviceStandInStarter;
import unnamed.PortalClient;

/**
 * The backup reads the device's active configuration (cfg-active) over HTTP through the
 * dispatcher every HttpResource of the backup uses; the result arrives on the event thread.
 */
public class AsyncDispatcherTest {

    @BeforeClass
    public static void device() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
    }

    private static Object fetch(String url) throws InterruptedException {
        final BlockingQueue results = new ArrayBlockingQueue(1);
        new AsyncDispatcher().put(url, new DataSink() {
            public void accept(String text) {
                results.add(text);
            }

            public void accept(byte[] data) {
                results.add(data);
            }
        });
        return results.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void backupFetchesTheActiveConfiguration() throws Exception {
        Object result = fetch("http://127.0.0.1/cfg-active");
        assertNotNull(result);
        // Every byte arrives as sent: the file starts with the header of a protected configuration.
        assertTrue(new PasswordPrompt().verify((byte[]) result));
        assertTrue(new String((byte[]) result, "ISO-8859-1").indexOf("# active configuration") == 8);
    }

    /** A resource the device does not have is reported as text (the error), never as data. */
    @Test
    public void aMissingResourceIsReportedAsAnError() throws Exception {
        Object result = fetch("http://127.0.0.1/no-such-file");
        assertNotNull(result);
        assertEquals(String.class, result.getClass());
    }
}
