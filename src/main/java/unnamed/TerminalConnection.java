/*
 * Manages one client connection to a terminal at a fixed address. The constructor asks an
 * ApplianceConnection whether to use a secure socket and a login cookie. connect opens the socket,
 * starts an IncomingConnectionHandler that feeds replies to the SessionRegistry, then sends a
 * logon transaction and waits for the reply. create, sendAsync and sendAndWait encode each
 * Transaction into a ClientSession through the registry and write it to the socket. setState
 * pushes every state change to the registered ConnectionStateListeners.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.swing.SwingUtilities;

import wmt.common.app.RadioSession;
import wmt.common.framework.WmtConfigurationException;
import syviza.definition.ObjectDef;

public final class TerminalConnection implements BuilderFactory {

	/**
	 * Command definition with id 10000, used for both the logon and the logoff attribute requests.
	 */
	public final static ObjectDef logOnOffCommand = new ObjectDef (10000, "log on/off", -1, true);

	private SessionRegistry messageRouter;
	private Socket socket;
	final InetAddress address;
	private ConnectionStatus state;
	private OutputStream output;
	private IncomingConnectionHandler incoming;
	/**
	 * State listeners with no duplicates, filled by addListener, copied by setState and emptied by
	 * disconnect.
	 */
	private final List listeners;
	/**
	 * Counts transactions sent with pending replies through create or sendAsync;
	 * getOutstandingCount reports it.
	 */
	private int outstandingRequests;
	/**
	 * Static, so it is shared by every connection. It is set only while a cookie refresh after a
	 * denied logon runs, so a second denied logon in that window skips its own refresh.
	 */
	private static boolean loggingIn = false;
	/**
	 * Session cookie taken from the appliance host name; it can be null, and connect replaces it
	 * after a denied login.
	 */
	String cookie;
	private final boolean secure;
	private final boolean loginRequired;
	/**
	 * Queued requests whose encoding failed with ConfigurationException in sendQueued.
	 */
	final List retryQueue;

	public TerminalConnection(InetAddress ipAddress, int type) {
		this.messageRouter = new SessionRegistry();
		this.state = ConnectionStatus.WAITING;
		this.socket = null;
		this.listeners = new ArrayList();
		this.retryQueue = new ArrayList();
		this.address = ipAddress;
		boolean secure = false;
		boolean requiresLogin = false;
		String cookie = null;
		// Any failure in the appliance query is printed, leaving the connection non-secure with no
		// login and a null cookie.
		try {
			ApplianceConnection conn = new ApplianceConnection(address.getHostAddress());
			conn.makeDefault();
			int secStatus = conn.getState();
			/* State 2 needs a secure socket and a login, state 1 only a login. */
			if (secStatus == 2) {
				secure = true;
				requiresLogin = true;
				cookie = conn.getHostName();
				conn.register();
			} else if (secStatus == 1) {
				requiresLogin = true;
				cookie = conn.getHostName();
				conn.register();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The final fields are assigned after the try so they are set even when the query throws.
		this.secure = secure;
		this.loginRequired = requiresLogin;
		this.cookie = cookie;
	}

	/**
	 * The cookie must be non-null. Length is max(7 + cookie length, 42): a 10-character cookie
	 * gives 42 bytes (6 header, 10 cookie, 1 zero, 25 zero padding), while a 40-character cookie
	 * gives 47.
	 */
	private static byte[] buildHandshake (String cookie) {
		/* A six byte header, the cookie and a terminating zero; the packet is at least 42 bytes long. */
		int cookieLength = 42;
		byte[] sessionString = new byte[Math.max(7 + cookie.length(), cookieLength)];
		byte[] byteCookie = cookie.getBytes ();
		int index = 0;
		sessionString[index++] = (new Integer(0)).byteValue() ;
		sessionString[index++] = (new Integer(1)).byteValue() ;
		sessionString[index++] = (new Integer(0xB2)).byteValue() ;
		sessionString[index++] = (new Integer(7)).byteValue() ;
		sessionString[index++] = (new Integer(0)).byteValue() ;
		sessionString[index++] = (new Integer(0)).byteValue() ;

		for (int i = 0; i < byteCookie.length; i++)  sessionString[index++] = byteCookie[i];
		sessionString[index++] = (new Integer(0)).byteValue() ;
		return sessionString;
	}

	/**
	 * Returns normally only when the logon reply arrives and is not finished; every other path
	 * throws WmtConfigurationException.
	 */
	public final void connect () throws WmtConfigurationException {
		boolean accessDenied = false;
		try {
			RadioSession connectionMon = new RadioSession(address);
			try {
				// The RadioSession is held only while the socket and reader are set up, and the
				// finally releases it even if setup throws.
				connectionMon.acquire();
				TrustManager[] trustAllCerts = {new TrustAllManager(this)};
				if (secure) {
					System.out.println("Making a WMTS connection...");
					SSLContext sc = SSLContext.getInstance("SSL");
					sc.init(null, trustAllCerts, new SecureRandom());
					SocketFactory factory = sc.getSocketFactory();
					socket = factory.createSocket(address, 26007);
					((SSLSocket) socket).startHandshake();
					System.out.println("Secure socket successfully created.");
				} else {
					System.out.println("Making a WMT connection...");
					socket = new Socket(address, 26003);
					System.out.println("WmtRadioConnection::openSocket " + System.identityHashCode(this));
					System.out.println("Socket successfully created.");
				}
				socket.setTcpNoDelay(false);
				// Reads on the socket time out after 30 seconds.
				socket.setSoTimeout(30000);
				System.out.println("Creating input stream...");
				DecodingInputStream input = new DecodingInputStream(new BufferedInputStream(socket.getInputStream()));
				System.out.println("...done.");
				System.out.println("Creating output stream...");
				output = new BufferedOutputStream(socket.getOutputStream(), 1024);
				System.out.println("...done.");
				System.out.println("Creating incoming connection...");
				incoming = new IncomingConnectionHandler(input, messageRouter);
				System.out.println("...done.");
				System.out.println("Adding a connection listener...");
				// The LogoffListener is registered before start, so it is in place before the
				// handler begins reading.
				incoming.addListener (new LogoffListener (this));
				System.out.println("...done.");
				System.out.println("Starting incoming connection...");
				incoming.start();
				System.out.println("...done.");
			} finally {
				connectionMon.release();
			}
			// Listeners get WAITING before the logon is attempted.
			setState (ConnectionStatus.WAITING);
			Transaction enableLogon = new Transaction ();
			Transaction logonResult = null;
			if (loginRequired) {
				/* Send the logon request with the session cookie. */
				enableLogon.lock(true);
				OctetStringAttribute request = new OctetStringAttribute (ContextIdentifier.PRIMARY, logOnOffCommand, new IntValue());
				request.setBytes (buildHandshake (getCookie()));
				enableLogon.add (request);
				logonResult = sendAndWait (enableLogon, RequestFlags.of (GetRequestType.GSET), 30000);
				// With login, no reply within 30 seconds also counts as denied. Without login
				// (below), only status 71 on an actual reply does.
				accessDenied = logonResult == null || logonResult.isStatusSet (71);
				if (accessDenied && !loggingIn) {
					/* Fetch a new cookie for the next attempt. */
					loggingIn = true;
					String cookie = null;
					try {
						ApplianceConnection conn = new ApplianceConnection(address.getHostAddress());
						conn.showAccessDenied();
						conn.makeDefault();
						cookie = conn.getHostName();
					} catch (Exception e) {
						e.printStackTrace();
					}
					this.cookie = cookie;
					loggingIn = false;
				}
			} else {
				/* Send the plain logon request. */
				IntegerAttribute request = new IntegerAttribute (ContextIdentifier.PRIMARY, logOnOffCommand, new IntValue ());
				request.setInt (111111);
				enableLogon.add (request);
				logonResult = sendAndWait (enableLogon, RequestFlags.of(GetRequestType.GSET), 30000);
				accessDenied = logonResult != null && logonResult.isStatusSet (71);
			}
			// A reply that is not finished counts as an accepted logon.
			if (logonResult != null && !logonResult.isFinished ()) {
				setState (ConnectionStatus.CONNECTED);
				return;
			}
		} catch (Exception e) {
			// Any exception closes the reader and socket, sets FAILED and throws a generic
			// configuration error.
			e.printStackTrace();
			if (incoming != null) {
				incoming.close();
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ce) {
				}
				socket = null;
			}
			setState(ConnectionStatus.FAILED);
			throw new WmtConfigurationException ();
		}
		if (accessDenied) {
			setState(ConnectionStatus.FAILED);
			throw new WmtConfigurationException ("User Login Failed", "Login failed. User name and/or password may be invalid, or the terminal is not " +
				"accepting login at this time.\nVerify that a valid user name and password were entered.  If problem persists, wait a few " +
				"minutes and try again.\n\n");
		}
		// No accepted logon and no connected socket gives a plain error. A connected socket
		// without an accepted logon is reported as too many connections, and the host list is read
		// before disconnecting.
		if (!isSocketConnected()) {			
			throw new WmtConfigurationException ();
		} else  {
			/* Get the list of connected users. */
			String list = new ConnectedHostList (this).listConnectedHosts();
			disconnect();		
			throw new WmtConfigurationException ("Too many connections", "The maximum number of connections to the terminal has been exceeded.\n" +
				"Try closing other connections to the terminal.\n\nThe terminal is currently connected to the following hosts:" + list + "\n");
		}
	}

	/**
	 * Does nothing on the socket unless it is connected, but always closes the appliance
	 * connection and clears listeners.
	 */
	public final void disconnect () {
		if (isSocketConnected()) {
			/* Disable logon. */
			Transaction disableLogon = new Transaction ();
			IntegerAttribute request = new IntegerAttribute (ContextIdentifier.PRIMARY, logOnOffCommand, new IntValue ());
			request.setInt (222222);
			disableLogon.add (request);
			/* Send the client logoff command. */
	  	try {
	  		// The logoff reply goes to an IgnoringHandler; a failed send only sets DISRUPTED and
	  		// the teardown continues.
	  		create (new IgnoringHandler(this), null, disableLogon, RequestFlags.of (GetRequestType.GSET));
			} catch (Exception e) {
				/* Don't pass on errors from attempting to disable the logon. */
				setState (ConnectionStatus.DISRUPTED);
			}
			/* Actually disconnect. */
			this.incoming.close();
			Socket socket = this.socket;
			// The field is nulled before closing, so isSocketConnected reports false from here on.
			this.socket = null;
			try {
				// Output shutdown is skipped for SSL sockets and when output is already shut down.
				if (!socket.isOutputShutdown() && !(socket instanceof SSLSocket)) {
					try {
						socket.shutdownOutput();
					} catch (IOException se) {
					}
				}
				// Waits 500 ms before closing the output stream and the socket; I/O, interrupt and
				// null-pointer errors here are ignored.
				Thread.sleep(500);
        this.output.close();
        socket.close();
			} catch (IOException e) {
			} catch (InterruptedException e) {
			} catch (NullPointerException e) {
			}
      // Listeners still receive DISCONNECTED because they are cleared only afterwards.
      setState(ConnectionStatus.DISCONNECTED);
		}
		try {
			ApplianceConnection conn = new ApplianceConnection(address.getHostAddress(), true);
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    // Clearing here also drops listeners when the socket was never connected.
    this.listeners.clear();
	}

	/* Returns true if the socket is connected. */
	private boolean isSocketConnected() {
		if (socket == null || !socket.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * Needs a non-null socket. Writes straight to the socket stream rather than the buffered
	 * output field. Returns null if encoding fails, after setting OUT_OF_RESOURCES.
	 */
	public final Stateful create (ReplyListener source, ConnectionStateListener listener, Transaction messages, RequestFlags type) {
		if (messages.hasPending()) {
			outstandingRequests++;
		}
		addListener(listener);
		ClientSession session = null;
		try {
			session = encode(messages, type);
			session.send(source, socket.getOutputStream());
			/* Unless there are outstanding responses for attributes in the transaction, considered it finished
			and remove it from the router.*/
			if (!messages.hasPending()) {
				// A transaction with no pending replies is done once sent, so its session leaves
				// the router at once.
				messageRouter.removeSession (session);
			}
		} catch (ConfigurationException u) {
			setState (ConnectionStatus.OUT_OF_RESOURCES);
		} catch (IOException e) {
			setState(ConnectionStatus.DISRUPTED);
		}
		return session;
	}

	public final void sendAsync (ReplyListener source, ConnectionStateListener listener, Transaction messages, RequestFlags wmxRequestTypeFlags) {
		if (messages.hasPending()) {
			outstandingRequests++;
		}
		addListener(listener);
		// The source is wrapped in a FlushingHandler. Unlike create, an encoding failure queues
		// the request in retryQueue instead of changing state.
		PendingRequest request = new PendingRequest(new FlushingHandler(this, source), messages, wmxRequestTypeFlags);
		sendQueued(request);
	}

	private void sendQueued(PendingRequest binding) {
		try {
			ClientSession session = encode(binding.sink, binding.context);
			/* Buffer attributes for sending. */
			OutputStream output = socket.getOutputStream();
			session.send(binding.source, output);
			/* Unless there are outstanding responses for attributes in the transaction, considered it finished
			and remove it from the router.*/
			if (!binding.sink.hasPending()) {
				messageRouter.removeSession (session);
			}
		} catch (ConfigurationException u) {
			/* Queue the request to be sent later. */
			retryQueue.add(binding);
		} catch (IOException e) {
		  setState(ConnectionStatus.DISRUPTED);
		}
	}

	public final Transaction sendAndWait (Transaction messages, RequestFlags type, int timeoutMillis) {
		Object lock = new Object();
		ResultWaiter listener = new ResultWaiter (lock);
		// The send runs inside the synchronized block, so another thread cannot notify on this
		// lock until wait releases it.
		synchronized (lock) {
			/* Initiate the send so that the handler will make the reply available. */
			create (listener, null, messages, type);
			try {
				lock.wait(timeoutMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The result comes from the waiter after the wait ends or times out; connect treats null
		// as no reply.
		return listener.getResult();
	}

	public static void release (Stateful monitor) {
		// Accepts null.
		if(monitor != null) {
			monitor.reset();
		}
	}

	public final InetAddress getAddress() {
		return address;
	}

	/* Get the local address of the socket bound to this connection. */
	public final InetAddress getLocalAddress() {
		// Needs a non-null socket.
		return socket.getLocalAddress();
	}

	private ClientSession encode (Transaction messages, RequestFlags wmxRequestTypeFlags) throws ConfigurationException {
		return messageRouter.createSession (messages, wmxRequestTypeFlags);
	}

	public final void registerHandler (SessionListener listener) {
		messageRouter.addListener(listener);
	}

	public final void addListener (ConnectionStateListener listener) {
		if (listener != null) {
			if (!listeners.contains (listener)) {
				listeners.add (listener);
			}
		}
	}

	public final void removeListener (ConnectionStateListener listener) {
		listeners.remove(listener);
	}

	public final ConnectionStatus getState () {
		return state;
	}

	/* Updates the state of this connection and notifies listeners. */
	protected final void setState(ConnectionStatus state) {
		this.state = state;
		ConnectionStateEvent event = new ConnectionStateEvent (this, state);
		/* Make a copy to avoid changes while iterating. */
		for (Iterator i = new ArrayList(this.listeners).iterator(); i.hasNext(); ) {
			ConnectionStateListener listener = (ConnectionStateListener) i.next();
			listener.onValueChanged (event);
		}
	}

	public final String toString() {
		return super.toString() + " - ipAddress = " + this.address;
	}

	public final int getIncomingCount () {
		return incoming.getMessageCount();
	}

	public final int getOutstandingCount () {
		return this.outstandingRequests;
	}

	public final boolean isReady() {
		return messageRouter.hasNoPendingRemovals();
	}

	/* Returns the cookie from the host. */
	public final String getCookie() {
		// A non-secure connection returns the stored cookie as it is, even when null.
		if (!secure) {
			return cookie;
		}
		if (cookie != null) {
			return cookie;
		}
		System.out.println ("WmtRadioConnection::getCookie new ");
		String[] container = new String[1];
		container[0] = null;
		/* Resolve the cookie on the event dispatch thread and wait for it. */
		Runnable resolver = new SessionCookieFetcher(this, container);
		// The fetcher runs on the event dispatch thread, directly if already there, otherwise
		// through invokeAndWait. If that is interrupted or the fetcher throws, null is returned.
		if (SwingUtilities.isEventDispatchThread()) {
			resolver.run();
		} else {			
			try {
				SwingUtilities.invokeAndWait(resolver);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				}
		}
		return container[0];
}


}
