package unnamed;

import java.net.Socket;

/**
 * Starts the device stand-in (stubs/device, compiled with the tests) once per test JVM, on this
 * machine only, without a login: management TCP 26003, HTTP 26080, discovery UDP 26095. A stand-in
 * already listening on 26003 is reused.
 */
public final class DeviceStandInStarter {

    private static boolean started, startedWithLogin;

    private DeviceStandInStarter() {
    }

    public static synchronized void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("wmt.http.port", "26080");
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        if (started || listening())
            return;
        started = true;
        Thread device = new Thread("device stand-in") {
            public void run() {
                try {
                    // A test class may fit a module of its own ("device.fit": slot=type code).
                    String fit = System.getProperty("device.fit");
                    Class.forName("DeviceStandIn").getMethod("main", String[].class).invoke(null, (Object) (fit == null
                        ? new String[] {"--http-port", "26080", "--udp-port", "26095"}
                        : new String[] {"--http-port", "26080", "--udp-port", "26095", "--fit", fit}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        device.setDaemon(true);
        device.start();
        for (int i = 0; !listening(); i++) {
            if (i == 100)
                throw new IllegalStateException("the device stand-in did not start");
            Thread.sleep(100);
        }
    }

    /** A second stand-in on 127.0.0.2 (this machine's loopback too) that asks for the login admin/admin. */
    public static synchronized void startWithLogin() throws Exception {
        start();
        if (startedWithLogin)
            return;
        startedWithLogin = true;
        Thread device = new Thread("device stand-in with login") {
            public void run() {
                try {
                    Class.forName("DeviceStandIn").getMethod("main", String[].class).invoke(null, (Object) new String[] {"--bind",
                        "127.0.0.2", "--http-port", "26080", "--udp-port", "26096", "--user", "admin", "--password", "admin"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        device.setDaemon(true);
        device.start();
        for (int i = 0; !listening("127.0.0.2"); i++) {
            if (i == 100)
                throw new IllegalStateException("the device stand-in with login did not start");
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        return listening("127.0.0.1");
    }

    private static boolean listening(String host) {
        try {
            new Socket(host, 26003).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
