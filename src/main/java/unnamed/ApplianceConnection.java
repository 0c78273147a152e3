/*
 * Gives the UI one connection object per appliance address and sends its requests through a
 * PortalClient that all connections to the same host share. The constructor parses the address,
 * reuses the cached client for that host unless it is offline, and may open a login dialog. Later
 * calls build a URL from the host and the parsed path and pass it to that client. readString,
 * fetchBytes and fetchText then tell every registered ProgressListener that the work reached 100
 * and completed. The host map, the default host and the cipher suite cache are static, so all
 * instances share them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import wmt.common.app.ProgressListener;
import wmt.common.app.SecuritySettings;

public final class ApplianceConnection {

	/**
	 * Maps each host to its PortalClient for the whole process, so two connections to one host use
	 * one session. An entry is replaced once its client reports offline.
	 */
	private static Map connections = new HashMap();

	PortalClient session = null;
	/**
	 * Group 2 is the host: four runs of 1 to 3 digits. Group 1 is any non-digit prefix, such as a
	 * scheme, and is dropped. Group 3 is everything after the host and is kept as the request
	 * path.
	 */
	private final Pattern ipPattern = Pattern.compile("(\\D*)(\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3})(.*)");

	private String host = null;
	/**
	 * Set by the first address that parses, or by makeDefault. The no-argument constructor passes
	 * it on, so before either has happened that constructor throws Unspecified IP Address.
	 */
	private static String defaultHost = null;
	private String path = null;
	private static String[] cipherSuites = null;
	/**
	 * notifyListeners and notifyProgress call these in the order they were added.
	 */
	ArrayList listeners = new ArrayList();
	/**
	 * writeFile passes this to downloadFile as its progress listener.
	 */
	private final ProgressListener listenerAdapter = new ProgressForwarder(this);

	public ApplianceConnection() throws IOException {
		this(defaultHost);
	}

	/**
	 * Runs the task at once when already on the Swing event thread. Otherwise it queues the task
	 * there and returns before the task runs.
	 */
	protected static void runOnEdt(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	public ApplianceConnection(String workstationAddress) throws IOException {
		this(workstationAddress, false);
	}

	public ApplianceConnection(String host2, boolean skipPasswordCheck) throws IOException {
		if (host2 == null) {
			throw new IOException("Unspecified IP Address.");
		}

		host2 = host2.replaceAll(":(80|443)(?!\\d)", "");

		Matcher m = ipPattern.matcher(host2);
		if (m.matches()) {
			host = m.group(2);
			path = m.group(3);
			if (defaultHost == null)
				defaultHost = host;

			session = (PortalClient)connections.get(host);
			if (session == null || !session.isOnline()) {
				session = new PortalClient(host);
				connections.put(host, session);
			}
			// No dialog is shown when the shared client is already logged in, when the caller
			// asked to skip the check, or when the host is offline; the checks run in that order.
			if (session.isLoggedIn())
				return;
			if (skipPasswordCheck)
				return;
			if (!session.isOnline()) {
				return;
			}
			// The dialog gets a listener bound to this connection. Any failure is only printed, so
			// construction still completes without a login.
			try {
				JFrame main = MainFrame.getInstance();
				LoginDialog.showLoginDialog(
					main,
					new StringBuffer().append(Messages.loginTitle.format(false, new String[0])).append(":").toString(),
					Messages.loginPrompt.format(false, new String[0]),
					new StringBuffer().append("<html><div style='color: #FF0000;'>Access Denied!</div>").append(Messages.loginRequiredText.format(false, new String[0])).toString(),
					new LoginDialogListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Thrown when the address has no digit groups at all, for example a plain host name.
			throw new IOException("Invalid IP Address specified.");
		}
	}

	public final void makeDefault() {
		defaultHost = host;
	}

	public final SecuritySettings getConnectionInfo() {
		return session.getSettings();
	}

	public final int getState() {
		return session.getMode();
	}

	/**
	 * Fetches the XML at host plus path and notifies listeners. A null result from the client is
	 * returned as an empty string.
	 */
	public final String readString() throws IOException {
		String query = path;
		String result = session.fetchXml(new StringBuffer().append(host).append(withLeadingSlash(query)).toString());
		notifyListeners();
		if (result == null) {
			result = "";
		}
		return result;
	}
	public final InputStream openStream(String urlString) throws IOException {
		return session.openStream(new StringBuffer().append(host).append(withLeadingSlash(urlString)).toString());
	}
	
	public final int loadConfig(String password, char[] configBuffer) throws IOException, ParserConfigurationException, SAXException {
		return session.login(host, password, configBuffer);
	}

	public final void writeFile(String target) throws IOException {
		String requestUrl = new StringBuffer().append(host).append(withLeadingSlash(path)).toString();
		session.downloadFile(requestUrl, target, listenerAdapter);
	}

	public final byte[] fetchBytes(Map params) {
		byte[] result = session.postMultipartMap(new StringBuffer().append(host).append(withLeadingSlash(path)).toString(), params);
		notifyListeners();
		return result;
	}
	public final String fetchText(byte[] data, InputStream inputStream) {
		String response = session.postConfigData(new StringBuffer().append(host).append(withLeadingSlash(path)).toString(), data, inputStream);
		notifyListeners();
		return response;
	}

	/**
	 * status.xml becomes /status.xml. A path that already starts with a slash is returned
	 * unchanged, and so is null.
	 */
	private static String withLeadingSlash(String path) {
		if (path != null && !path.startsWith("/")) {
			return new StringBuffer().append("/").append(path).toString();
		} else {
			return path;
		}
	}

	public final boolean isConnected() {
		return session.isOnline();
	}

	public final String getHostName() {
		return session.getSessionId();
	}

	/**
	 * Shows a re-login dialog with the current user name filled in and a timeout of 120000 ms,
	 * that is two minutes. Failures are only printed.
	 */
	public final void showAccessDenied() {
		try {
			JFrame main = MainFrame.getInstance();
			LoginDialog.showLoginDialogWithTimeout(
				main,
				new StringBuffer().append(Messages.loginTitle.format(false, new String[0])).append(":").toString(),
				Messages.reloginPrompt.format(false, new String[0]),
				new StringBuffer().append("<html><div style='color: #FF0000;'>Access Denied!</div>").append(Messages.accessDeniedText.format(false, new String[0])).append(Messages.accessDeniedHint.format(
					false,
					new String[0])).append(Messages.accessDeniedFooter.format(false, new String[0])).toString(),
				new LoginDialogListener(this),
				session.getSettings().getUserName(),
				120000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int verify(String login, char[] password) {
		return session.loginWithCredentials(login, password);
	}

	public final void addListener(ProgressListener listener) {
		listeners.add(listener);
	}

	/**
	 * Each listener gets onProgress(100) and then onComplete before the next listener is called.
	 * The for loop's update step runs onComplete after the body has set listener.
	 */
	final void notifyListeners() {
		ProgressListener listener;
		for (Iterator i = listeners.iterator(); i.hasNext(); listener.onComplete()) {
			(listener = (ProgressListener)i.next()).onProgress(100);
		}

	}

	public final void register() {
		session.startPolling(host);
	}

	public final void close() {
		session.stopPolling();
	}

	/**
	 * Computed once and cached in a static field. If building the context fails, the cache stays
	 * null, null is returned, and the next call tries again.
	 */
	public static String[] getCipherSuites() {
		if (cipherSuites == null) {
			try {
				// the context is only built to read its default cipher suites
				TrustManager[] trustAllCerts = new TrustManager[] {new PlatformTrustManager()};
				SSLContext sslcontext = SSLContext.getInstance("SSL");
				sslcontext.init(null, trustAllCerts, new SecureRandom());
				SSLSocketFactory factory = sslcontext.getSocketFactory();
				cipherSuites = factory.getDefaultCipherSuites();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cipherSuites;
	}

	// Forwards an intermediate progress value to all registered listeners.
	final void notifyProgress(int progress) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ProgressListener)i.next()).onProgress(progress);
		}
	}

	// Forwards a progress value to the connection's listeners (ValueUpdateTask, on the event thread).
	static void updateValue(ApplianceConnection connection, int progress) {
		connection.notifyProgress(progress);
	}
}
