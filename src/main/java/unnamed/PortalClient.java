package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import wmt.common.app.ProgressListener;
import wmt.common.app.SecuritySettings;

/**
 * A session with the device's web server. The server is reached on port 80, or on the port given
 * by the system property wmt.http.port or the client's --httpport option; port 443 uses HTTPS.
 * <p>
 * Logging in: POST /login with the form fields user and password. The device answers 403 when it
 * refuses them, else 200 with
 * {@code <login session="ID" mode="M" level="L" flags="F" domain="D"/>}: the session id (sent back
 * in the cookie "session" and used as the TCP logon cookie), the management connection mode
 * (0 plain logon, 1 cookie logon, 2 cookie logon over TLS), the user level (0-2), the decimal
 * permission flags and the domain. GET /session tells with 200 or 403 whether the session is
 * still valid; the client asks every 30 seconds while polling.
 */
public final class PortalClient {

    private static int port = Integer.getInteger("wmt.http.port", 80).intValue();

    private final String host;
    private String sessionId;
    private int mode;
    private SecuritySettings settings = new SecuritySettings();
    private Timer poller;

    public PortalClient(String host) {
        this.host = host;
    }

    /** Sets the web server port of all devices (the --httpport option). */
    public static void setPort(int newPort) {
        port = newPort;
    }

    /** Turns "host/path" (the path may begin with ":port", which is dropped) into a URL. */
    private static URL toUrl(String hostAndPath) throws IOException {
        int slash = hostAndPath.indexOf('/');
        String host = slash < 0 ? hostAndPath : hostAndPath.substring(0, slash);
        String path = slash < 0 ? "/" : hostAndPath.substring(slash);
        if (path.matches("/:\\d+(/.*)?"))
            path = path.indexOf('/', 1) < 0 ? "/" : path.substring(path.indexOf('/', 1));
        return new URL(port == 443 ? "https" : "http", host, port, path);
    }

    private HttpURLConnection open(String hostAndPath) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) toUrl(hostAndPath).openConnection();
        if (connection instanceof HttpsURLConnection) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[] { new AcceptAllTrustManager(this) }, new SecureRandom());
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(new AcceptAllHostnameVerifier(this));
            } catch (Exception e) {
                throw new IOException(e.toString());
            }
        }
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        if (sessionId != null)
            connection.setRequestProperty("Cookie", "session=" + sessionId);
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** True when the device's web server answers. */
    public final boolean isOnline() {
        try {
            HttpURLConnection connection = open(host + "/version.xml");
            connection.setConnectTimeout(3000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
    }

    public final boolean isLoggedIn() {
        return sessionId != null;
    }

    /** The management connection mode given at login; 0 before. */
    public final int getMode() {
        return mode;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final SecuritySettings getSettings() {
        return settings;
    }

    /**
     * The text at "host/path", a char per byte (ISO-8859-1), so that a downloaded file comes back
     * whole through getBytes("ISO-8859-1") (AsyncFetcher); UTF-8 lost the bytes of a protected
     * configuration's header.
     */
    public final String fetchXml(String hostAndPath) throws IOException {
        return new String(readAll(openStream(hostAndPath)), "ISO-8859-1");
    }

    /** Opens the resource at "host/path"; a missing one throws FileNotFoundException. */
    public final InputStream openStream(String hostAndPath) throws IOException {
        return open(hostAndPath).getInputStream();
    }

    /** Saves the resource at "host/path" to the target file, reporting progress in percent. */
    public final void downloadFile(String hostAndPath, String target, ProgressListener listener) throws IOException {
        HttpURLConnection connection = open(hostAndPath);
        InputStream in = connection.getInputStream();
        long total = connection.getContentLength();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null && total > 0)
                    listener.onProgress((int) (done * 100 / total));
            }
        } finally {
            out.close();
            in.close();
        }
        if (listener != null)
            listener.onComplete();
    }

    /** Posts the map's entries (byte[] values as files) as a multipart form; returns the answer. */
    public final byte[] postMultipartMap(String hostAndPath, Map parts) {
        try {
            return post(hostAndPath, parts);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uploads a configuration: the form fields password (when given) and file; returns the
     * device's answer, which contains "Error" on failure.
     */
    public final String postConfigData(String hostAndPath, byte[] password, InputStream data) {
        try {
            Map parts = new java.util.LinkedHashMap();
            if (password != null)
                parts.put("password", new String(password, "UTF-8"));
            parts.put("file", readAll(data));
            return new String(post(hostAndPath, parts), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "Error: " + e.getMessage();
        }
    }

    private byte[] post(String hostAndPath, Map parts) throws IOException {
        String boundary = "----part" + Long.toHexString(System.currentTimeMillis());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Iterator i = parts.entrySet().iterator(); i.hasNext();) {
            Map.Entry part = (Map.Entry) i.next();
            boolean file = part.getValue() instanceof byte[];
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\""
                + (file ? "; filename=\"" + part.getKey() + "\"\r\nContent-Type: application/octet-stream" : "")
                + "\r\n\r\n").getBytes("UTF-8"));
            body.write(file ? (byte[]) part.getValue() : String.valueOf(part.getValue()).getBytes("UTF-8"));
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        HttpURLConnection connection = open(hostAndPath);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        body.writeTo(connection.getOutputStream());
        return readAll(connection.getInputStream());
    }

    /**
     * Logs in at the given host.
     * @return the permission flags, 0 when the device refuses the user
     */
    public final int login(String loginHost, String user, char[] password) throws IOException {
        HttpURLConnection connection = open(loginHost + "/login");
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(("user=" + encode(user) + "&password=" + encode(new String(password))).getBytes("UTF-8"));
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            sessionId = null;
            mode = 0;
            return 0;
        }
        Element reply;
        try {
            reply = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream()).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Bad login reply: " + e);
        }
        SecuritySettings result = new SecuritySettings();
        result.setUserName(user);
        result.setLevel(Integer.parseInt(reply.getAttribute("level")));
        result.setFlags(reply.getAttribute("flags"));
        result.setDomain(reply.getAttribute("domain"));
        settings = result;
        mode = Integer.parseInt(reply.getAttribute("mode"));
        sessionId = reply.getAttribute("session");
        return Integer.parseInt(reply.getAttribute("flags"));
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text == null ? "" : text, "UTF-8");
    }

    /** Logs in at this client's host; 0 when refused or unreachable. */
    public final int loginWithCredentials(String user, char[] password) {
        try {
            return login(host, user, password);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Checks every 30 seconds that the session is still valid; an invalid one is dropped. */
    public final synchronized void startPolling(String pollHost) {
        if (poller != null)
            return;
        final String url = pollHost + "/session";
        poller = new Timer("PortalClient " + pollHost, true);
        poller.schedule(new TimerTask() {
            public void run() {
                try {
                    HttpURLConnection connection = open(url);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN)
                        sessionId = null;
                    connection.disconnect();
                } catch (IOException e) {
                    // Unreachable for now; the next poll tries again.
                }
            }
        }, 30000, 30000);
    }

    public final synchronized void stopPolling() {
        if (poller != null)
            poller.cancel();
        poller = null;
    }
}
