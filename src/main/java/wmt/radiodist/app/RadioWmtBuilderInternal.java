package wmt.radiodist.app;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import portal.publishers.ColumnTable;
import portal.publishers.ParameterSet;
import portal.publishers.TableFactory;
import portal.help.HelpTopic;
import portal.ui.widgets.ComponentBinder;

import unnamed.SignalListener;
import unnamed.MenuBuilder;
import unnamed.DelayedRefreshPanel;
import unnamed.ScreenRegistry;
import unnamed.ServerLayout;
import unnamed.Preconditions;
import unnamed.TableObjectKey;
import unnamed.IpAddress;
import unnamed.TaskQueue;
import unnamed.ComponentId;
import unnamed.MainFrame;
import unnamed.ConfigOption;
import unnamed.PopupHint;
import unnamed.ActionPanel;
import unnamed.BaseMarker;
import unnamed.ServiceController;
import unnamed.Scope;
import unnamed.ValidationStatusPanel;
import unnamed.ViewListener;
import unnamed.FrameController;
import unnamed.MenuBarManager;
import unnamed.StatusTask;
import unnamed.LaunchOption;
import unnamed.GuiManager;
import unnamed.SplashScreen;
import unnamed.AddressTableModel;
import unnamed.ModelRegistry;
import unnamed.StateChangeEvent;
import unnamed.ApplianceConnection;
import unnamed.Messages;
import unnamed.ModelDescriptor;
import unnamed.MainToolBar;
import unnamed.TextUtil;
import unnamed.ProtectionType;
import unnamed.ReadWriteMenuBuilder;
import unnamed.ResourceState;
import unnamed.ActionManager;
import unnamed.ConnectionStateListener;

import wmt.common.app.AppBranding;
import wmt.common.app.CommandLineArgumentAcceptor;
import wmt.common.app.MainVariableManager;
import wmt.common.app.TerminalApp;
import wmt.common.app.AppSettings;
import wmt.common.app.AppLog;
import wmt.common.app.ScreenFactory;
import wmt.common.app.NewWindowOpener;
import wmt.common.app.AppState;
import wmt.common.framework.ConfigurationException;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;
import wmt.common.framework.ObjectDefinitionCache;
import wmt.common.framework.FrameworkException;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

import syviza.definition.ProtocolKeys;

/**
 * Main application class; boots the connection to the server and runs the
 * application's event loop.
 */
public class RadioWmtBuilderInternal implements Runnable, CommandLineArgumentAcceptor {
    
    protected final TerminalApp context;
    final DelayedRefreshPanel statusModel;
    private final TaskQueue taskQueue;
    private ServerSelectionListener listener;
    
    boolean booting;
    MainFrame mainFrame = null;
    private GuiManager session = null;
    MainVariableManager serverManager;
    ModelRegistry modelRegistry;
    private ServerLayout layout;
    private ListenerRegistrar monitor = null;
    private ServiceGateway loginState;
    boolean active = false;
    private static String productTitle = "" + Messages.serverArgName.resolve(false, new String[0]) 
    						+ Messages.userArgName.resolve(false, new String[0]) 
    						+ Messages.passwordArgName.resolve(false, new String[0]);
    
    SplashScreen splash = null;
    /** Shows the option hints of the current screen at the foot of the main window. */
    final PopupHint hints;
    final FrameController frameSettings = new FrameController() {
        public void setActiveOptions(final ConfigOption[] options) {
            hints.setItems(options);
        }
    };
    protected byte[] payload = null;
    boolean initialized = false;
    
    /**
     * The main window's foot: the status bar (the terminal's address, name and site, its alarms'
     * severities, the validation message), its models opened as a screen's view listeners' are,
     * and the option hints beside it.
     */
    static JPanel createFooter(final ServiceController controller, final BaseMarker model, final PopupHint hints) {
        final ValidationStatusPanel status = new ValidationStatusPanel(new Scope(controller.getProtocolFactory()));
        final JPanel footer = new JPanel(new BorderLayout());
        footer.add(status, BorderLayout.CENTER);
        footer.add(hints, BorderLayout.EAST);
        new ActionPanel("", null, status, model, controller, new ViewListener[] {status}, HelpTopic.DEFAULT)
            .setEventHandler(new TrackerListener() {
                public void trackerEventArrived(final ProgressEvent event) {
                }
            });
        return footer;
    }

    /**
     * -1 means no event is queued. Only one event id can wait at a time, and the poll loop in
     * runEventLoop consumes it.
     */
    private int pendingEvent = -1;
    private boolean shuttingDown = false;
    
    static final ModelDescriptor primaryKey =
            new ModelDescriptor(ComponentId.securityLoginModel,
                                           ProtectionType.LEVEL_A);
    
    static final ModelDescriptor secondaryKey =
            new ModelDescriptor(ComponentId.securityControlModel,
                                           ProtectionType.LEVEL_A);

    static final ModelDescriptor tertiaryKey =
        new ModelDescriptor(ComponentId.terminalType, ProtectionType.LEVEL_A);
    
    static final ModelDescriptor quaternaryKey =
        new ModelDescriptor(ComponentId.unitProtectionModel,
                                       ProtectionType.LEVEL_A);
    
    
    private static final String serverArgKey = Messages.serverArgKey.resolve(false, new String[0]);
    
    
    private static final String userArgKey = Messages.userArgKey.resolve(false, new String[0]);
    
    private static final String passwordArgKey = Messages.passwordArgKey.resolve(false, new String[0]);
    
    private String username;
    private char[] password;
    
    private static final String readyMessage = Messages.readyMessage.resolve(false, new String[0]);

    /**
     * Entry point for application.
     * @param args the command-line arguments passed to Java.
     */
    public static void main(String[] args) {
        // Clears any installed security manager before the application does anything else.
        System.setSecurityManager(null);
        final RadioWmtBuilderInternal app = new RadioWmtBuilderInternal();
        
        // Arguments are matched with indexOf, so the order of the checks matters. An argument
        // containing the user key is read as the user name, even if it also contains "locale" or
        // the password key.
        for (int i = 0; i < args.length; i++) {
            final String eqSign = "=";
        	if( args[i].indexOf(userArgKey) >= 0 ) {
                 // Takes the text after the first "=". Without an "=", indexOf returns -1 and the
                 // whole argument becomes the value.
                 app.username = (args[i].substring(args[i].indexOf(eqSign) + 1));
                 // Verification only runs once both user name and password are set and a host is
                 // known. Because of this, an earlier host argument is required for it to do
                 // anything here.
                 app.authenticate();
             } else if(  args[i].indexOf("locale") >= 0 ) {
	              String loc = args[i].substring(args[i].indexOf(eqSign) + 1);
	              Messages.setLanguage(loc);
             } else if(  args[i].indexOf("-debugLang") >= 0 ) {
 	              unnamed.AttributeKeys.markUntranslated = true;
             } else if( args[i].indexOf(passwordArgKey) >= 0 ) {
                 app.password = (args[i].substring(args[i].indexOf(eqSign) + 1).toCharArray());
                 app.authenticate();
             } //Optional HTTP port, given as the next argument
             else if("--httpport".equalsIgnoreCase(args[i]) && i+1<args.length){
            		 try{
	            		 int port=Integer.parseInt(args[i+1]);
	            		 ObjectDefinitionCache.getInstance().setPort(port);
	            		 i++;
	            		 System.out.println(Messages.portSetMessage.resolve(false, new String[0])+" "+port);
            		 }
	             	 catch(NumberFormatException e){
	        			 System.out.println(Messages.invalidPortMessage.resolve(false, new String[0])+args[i+1]+Messages.portSuffix.resolve(false, new String[0]));
	        		 }
             }
             //Unknown option; warn user
        	 else if(args[i].startsWith("-")) {
                 System.err.println(Messages.unknownOption.resolve(false, new String[0])+" "+args[i]);
        	 } else {
        		 // Only the first argument that parses as a server address is used. Arguments that
        		 // fail to parse are silently ignored.
        		 if (app.context.getScreen() == null) {
	                 //Otherwise try the argument as a server address
                     try {
                         app.context.setScreen(new IpAddress(args[i]));
                     } catch (IllegalArgumentException iae) {
                     }
                 }
             }
         }
        app.runEventLoop();
    }
    public RadioWmtBuilderInternal() {
        super();
        PortalLookAndFeel.install();
        hints = new PopupHint();
        initEnvironment();
        // Runs after initEnvironment, so logging is configured before the classpath is written
        // out.
        printClasspath();
        taskQueue = new TaskQueue();
        context = new TerminalApp();
        statusModel = new DelayedRefreshPanel();
        modelRegistry = new ModelRegistry(null);
   }
       
    private void printClasspath() {
    	  ClassLoader sysClassLoader = getClass().getClassLoader();
            System.out.println("== Classpath ==");
          // Walks from this class's loader up through its parents. URLClassLoader entries are
          // listed URL by URL, and every other loader is shown by its class name.
          while(sysClassLoader != null) {
              if(sysClassLoader instanceof URLClassLoader) {

                    URL[] urls = ((URLClassLoader)sysClassLoader).getURLs();

                    for(URL url:urls)
                        System.out.println(url);

            } else {
                System.out.println(sysClassLoader.getClass().getName());
            }
          System.out.println();
            sysClassLoader = sysClassLoader.getParent();
          }
        System.out.println("== /Classpath ==");
    }
    protected void initEnvironment() {
        AppLog.configure();
    }
    /*
     * @see java.lang.Runnable#run()
     */
    public void run() {
        runEventLoop();
    }

    
    /**
     * Sets the host from a non-blank string argument (or clears it 
     * otherwise), then compares as <code>Object</code> does.
     *
     * @param obj the object to compare with.
     * @return <code>true</code> if <code>obj</code> is this object, else 
     *      <code>false</code>.
     */
    public boolean equals(final Object obj) {
        // Side effect: a non-blank String becomes the host, and anything else clears it. The
        // return value is still plain identity equality.
        context.setScreen((obj == null || !(obj instanceof String)
                        || obj.toString().trim().length() == 0)
                              ? null
                              : new IpAddress(obj.toString()));
        return super.equals(obj);
    }
    
    
    /**
     * Boot sequence to start the remote connection.
     * @return <code>true</code> if successful, else <code>false</code>.
     */
    protected boolean boot() {
        final IpAddress host = context.getScreen();

        // Verifies the credentials before connecting. If both were set, the password array is
        // zeroed afterwards.
        authenticate();
        enqueueEvent(1, 65,
                     new StringBuffer().
                             append(Messages.connectingMessage.resolve(false, new String[0])).
                             append(" ").
                             append(host).
                             toString());
        ObjectDefinitionCache.getInstance().setSource(host);
        
        try {
            // booting stays true only while the connection calls run. The finally block clears it
            // even when a ConfigurationException ends boot early.
            booting = true;
            // The 65 and 70 match the progress values around this step. The thread runs
            // independently of the finally block.
            new MessageThread(this, "booting timeout",
                                 65, 70).start();
            ConnectionManager.getInstance().setConnection(host);
            ConnectionManager.getInstance().getSessionWithListener((ConnectionStateListener) null);
        } catch (final ConfigurationException cex) {
            cex.printStackTrace();
            showErrorDialog(buildErrorMessage(cex.getDetail()));
            return false;
        } finally {
            booting = false;
        }
        enqueueEvent(1, 70, readyMessage);
        return true;
    }

    /**
     * Builds an error message for display to the user.
     */
    protected final String buildErrorMessage(final String extra) {
        final StringBuffer buf = new StringBuffer();
        buf.append(AppBranding.getApplicationShortName());
        buf.append(Messages.failedPrefix.resolve(false, new String[0]));
        buf.append(context.getScreen());
        buf.append("'.\n\n");
        buf.append(extra);
        return buf.toString();
    }
    
    public void addCommandLineArgument(String propName, String argValue) {
        if (propName.equals(serverArgKey)) {
            context.setScreen(new IpAddress(argValue));
        } else if (propName.equals(userArgKey)) {
            username = argValue;
        } else if (propName.equals(passwordArgKey)) {
            password = argValue.toCharArray();
        } else if (propName.equals("locale")) {
            Messages.setLanguage(argValue);
        }
    }
    
    private void authenticate() {
        if (username != null && password != null && context != null) {
            if (context.getScreen() != null) {
                try {
                    ApplianceConnection pauth = new ApplianceConnection(context.getScreen().toString(), true);
                    pauth.verify(username, password);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Zeroes the password whatever the outcome, so the same array can never be
                    // verified twice.
                    for (int i = 0; i < password.length; i++) password[i] = 0;
                    password = null;
                }
            }
        }
    }
    

    /**
     * Runs the initial task on the event dispatch thread, then polls for 
     * pending events until the application shuts down.
     */
    private void runEventLoop() {
        try {
            // InitTask runs on the event dispatch thread and finishes before polling starts. The
            // poll loop then runs on the calling thread until the exit's cleanup sets shuttingDown.
            EventQueue.invokeAndWait(new InitTask(this));
            while (!shuttingDown) {
                processPendingEvent();
                sleepBriefly(50);
            }
        } catch (final InterruptedException ig) {
            ig.printStackTrace();
        } catch (final InvocationTargetException itx) {
            itx.printStackTrace();
        }
    }

    
    /**
     * Creates the initial window for this application.
     */
    protected final void createWindow() {
        // The first call builds the server manager, layout and splash. Later calls, such as after
        // a retry, only refresh them.
        if (serverManager == null) {
            serverManager = new MainVariableManager();    
            listener = new ServerSelectionListener(this);
            serverManager.addListener(listener);
            taskQueue.add(serverManager); 
            final AddressTableModel contentManager = new AddressTableModel();
            final wmt.common.app.ServerFinder serverFinder =  
                    new wmt.common.app.ServerFinder(new IpAddress(System.getProperty("wmt.discovery.address", "192.168.255.225")));
            layout =  
                    new ServerLayout(serverManager, 
                            contentManager, serverFinder);
            
            splash = new SplashScreen(mainFrame);
            splash.addMouseMotionListener(new ActivityMouseListener(this, serverFinder));
            splash.showContent(layout, layout);
            // Match the frame to the splash screen's bounds.
            mainFrame.setLocation(splash.getLocation());
            mainFrame.setSize(splash.getSize());
            // The frame is neither maximized nor iconified and keeps the splash bounds.
            mainFrame.setExtendedState(Frame.NORMAL);
            mainFrame.show();
            splash.show();
        } else if (layout != null) {
            serverManager.refresh();
            splash.showContent(layout, layout);
        }
        if (context.getScreen() == null) {        
            // Look for a pending server address and connect to that...
            context.setScreen(wmt.common.app.Launcher.readPendingAddress());
        }
        if (context.getScreen() != null) {
            // Select it in the server manager as well.
            serverManager.selectServer(context.getScreen().toString());
            // A known host schedules the boot event 110. scheduleEvent asserts that no other event
            // is pending.
            scheduleEvent(110);
        } 
    }

    /**
     * Cleans up this application for a final exit.
     */
    protected final void cleanup() {
        // Setting this ends the poll loop in runEventLoop after the current event.
        shuttingDown = true;
        if (serverManager != null) {
            serverManager.removeListener(listener); 
            taskQueue.remove(serverManager);
        }
        if (layout != null) {
            layout.cleanup();
            layout = null;
        }
        if (monitor != null) monitor.detach();
    }
    
    /**
     * Reconfigures the window depending on the current state.
     * 
     * @param state one of the state values from <b>AppState</b>.
     */
    private void updateState(final AppState state) {
    	// Passes 50 when the server manager needs an update and 0 otherwise.
    	int left=serverManager.needsUpdate()?50:0;
        mainFrame.handleEvent(new StateChangeEvent(state,left));
    }

    /**
     * Puts up the primary workspace.
     */
    private void initWorkspace() {
        final ResourceState rState=context.getSession();
        final boolean ls=loginState.isEnabled();
        
        // The assert is checked only when assertions are enabled. Without it, a null rState fails
        // on the next line.
        assert rState != null;
        
        // Read-only sessions get a MenuBuilder built with the login-enabled flag. All others get
        // ReadWriteMenuBuilder.
        final SignalListener menuHandler = rState.isReadOnly()
        	? new MenuBuilder(rState,ls)
        	: new ReadWriteMenuBuilder();
        
        final MenuBarManager menuBar = new MenuBarManager();
        menuBar.setListener(menuHandler);
        final DelayedRefreshPanel statusPanel = statusModel;
    	final JLabel userLoggedIn = new JLabel();
    	userLoggedIn.setName( "userLoggedIn" );
    	userLoggedIn.setIcon( ActionIcons.USER_LOGGED_IN.getIcon() );
    	userLoggedIn.setVisible( false );
   	
        // keyed table query with a 4 second delay.
    	final TableObjectKey key = TableObjectKey.createSingleWithDelay( ContextId.TERMINAL, ProtocolKeys.SERVER_ADDRESS, 4000 );
        final ParameterSet ps = context.getController().getProtocolFactory().tableFor( key );
        final ColumnTable ct = TableFactory.createTable(ps, new ApplicabilityFilter(this) );
        new ComponentBinder().bind(ct, mainFrame.getRootPane(), new VisibilityUpdater(this,ct, userLoggedIn));
        menuBar.setToolbarContents(statusPanel,userLoggedIn,modelRegistry);
        menuBar.attachTo(mainFrame);
        final NewWindowOpener tu = new NewWindowOpener();
        menuBar.logEvent(Messages.defaultSourceName.resolve(false, new String[0]),
                         LaunchOption.NEW,
                         tu,
                         null);

        String tempAd;
        // Each distinct saved value is added as a recent entry. A value the menu bar rejects is
        // logged and skipped, so the loop continues.
        Iterator iterator = AppSettings.distinctValues();
        while (iterator.hasNext()) {
            tempAd = (String)iterator.next();
            try {
            menuBar.logEvent(tempAd,
                             LaunchOption.RECENT,
                             tu,
                             tempAd);
            } catch (final IllegalArgumentException iaex) {
                iaex.printStackTrace();
            }
        }
        // Bind the login state to the menu bar when it is enabled.
        try {
        	if(loginState.isEnabled()){
        		loginState.bindSettings(menuBar);
        	}
        } catch (final IllegalStateException ise) {
            ise.printStackTrace();
            final StringBuffer buf = new StringBuffer();
            buf.append(AppBranding.getApplicationShortName());
            buf.append(Messages.loginErrorPrefix.resolve(false, new String[0]));
            buf.append(RadioWmtBuilderInternal.productTitle);
            showErrorDialog(buf.toString());
        }
        // Sets the status panel's initial state from the current connection health. ToggleListener
        // then reacts to later changes.
        statusModel.setActive(ConnectionManager.getInstance().checkHealth());
        ConnectionManager.getInstance().addFcListener(new ToggleListener(this));
    }

    /**
     * Determines if the provided <code>IpAddress</code> corresponds to 
     * the local host.
     *
     * @param ns the <code>IpAddress</code> to check.
     * @return <code>true</code> if the address refers to 
     *      the local host, else <code>false</code>.
     */
    private static boolean isLocalHost(final IpAddress ns) {
        try {
            // Any failure to resolve the local host counts as "not local".
            return ns.equals(new IpAddress(InetAddress.getLocalHost()));
        } catch (final UnknownHostException uhx) {
            uhx.printStackTrace();
        }
        return false;
    }
    
    /**
     * Queues a status update for processing.
     *
     * @param direction the first value handed to the status task.
     * @param eventId the progress value to be shown.
     * @param message the status message to be displayed to the user.
     */
    public final void enqueueEvent(final int direction, 
            final int eventId, final String message) {
        taskQueue.add(new StatusTask(this,
                                                direction,
                                                eventId,
                                                message));
    }
    
    /**
     * Displays a dialog to the user to describe an unknown error condition.
     */
    private void showUnknownError() {
        final StringBuffer buf = new StringBuffer();
        buf.append(AppBranding.getApplicationShortName());
        buf.append(Messages.unknownErrorPrefix.resolve(false, new String[0]));
        buf.append(unnamed.StringUtils.valueOrDefault(context.getScreen(),
                                           "(unknown)"));
        buf.append("'.\n");
        buf.append(RadioWmtBuilderInternal.productTitle);
        showErrorDialog(buf.toString());
    }
    
    /**
     * Pauses briefly before the next stage of processing.
     * 
     * @param milliseconds not used; the pause is always 50 milliseconds.
     */
    private static void sleepBriefly(final int milliseconds) {
        try {
            Thread.sleep(50);
        } catch (final InterruptedException igx) {
            igx.printStackTrace();
        }
    }
    
    
    /**
     * Returns the main window for this application.
     *
     * @return the application window used by this client.
     */
    public final Window getWindow() {
        return mainFrame;
    }


    private void switchServer(final IpAddress ns) {
        // Passing the current host again does nothing. Passing null where the host is non-null
        // clears it but still schedules 110, and 110 does nothing without a host.
        if (!Preconditions.equalsNullSafe(context.getScreen(),
                                              ns)) {
            context.setScreen(ns);
            scheduleEvent(110);
        }
    }
    
    private void scheduleEvent(final int id) {
        assert pendingEvent == -1 : "Event " + pendingEvent 
                                        + " is already in the queue!";
        pendingEvent = id;
    }
    
    private void processPendingEvent() {
        // Clears the slot before handling the event. This lets a handler schedule the next event,
        // as 120 does with 131.
        if (pendingEvent == -1) return;
        final int id = pendingEvent;
        pendingEvent = -1;
        switch (id) {
        case 110:
            if (context.getScreen() != null) {
                if (boot()) {
                    try {
                        startup();
                    } catch (final FrameworkException fex) {
                        showUnknownError();
                    }
                }
            }
            return;
            
        case 120:
            // 120 and 121 are posted by TrackerEventListener. 120 continues startup through 131.
            monitor.activate();
            scheduleEvent(131);
            return;
            
        case 121:
            {
                final StringBuffer buf = new StringBuffer();
                buf.append(AppBranding.getApplicationShortName());
                buf.append(Messages.errorPrefix.resolve(false, new String[0]));
                buf.append(RadioWmtBuilderInternal.productTitle);
                showErrorDialog(buf.toString());
            }
            return;
            
        case 131:
            splash.showContent(layout, layout);

            
            enqueueEvent(1, 80,
                         new StringBuffer().
                                append(Messages.startingMessage.resolve(false, new String[0])).
                                append(" ").
                                append(AppBranding.getApplicationShortName()).
                                append(" ...").toString());
            try {
                session = new GuiManager(mainFrame);
                session.setEnabled3(true);
                
                
                ActionManager.getInstance().addListener(session);
                session.setSession(context.getController());
                final ScreenRegistry manager = 
        			  new ScreenRegistry(new ScreenFactory(mainFrame, context.getModel(), 
                                                context.getController(), 
                                                         context.getSession(), session));
                session.setScreenRegistry(manager);
                loginState = new ServiceGateway(context.getController());
                initWorkspace();
                mainFrame.addToolBar(new MainToolBar(ActionManager.getInstance()));
                mainFrame.addFooter(createFooter(context.getController(), context.getModel(), hints));
                
                loginState.getDatabase().handle(mainFrame);
                if (loginState.isAvailable()) {
                    updateState(loginState.isBusy() ? AppState.ONLINE : AppState.OFFLINE);
                } else {
                    updateState(AppState.CONNECTING);
                }
            } catch (final IllegalStateException isx) {
                scheduleEvent(207);
            }
            enqueueEvent(1, 90, Messages.startedMessage.resolve(false, new String[0]));
            
            // Remember the server for the next start.
            wmt.common.app.Launcher.setPendingAddress(context.getScreen());
            serverManager.getAddressList().saveSelection();
            // Start polling before showing the main window.
            context.getController().start();
            mainFrame.showView(new unnamed.WindowBoundsStore(AppState.WINDOW_BOUNDS, 0));
            mainFrame.setVisible(true);
            session.refresh();
            // The first screen: the terminal summary (the toolbar's home button), built on the event
            // thread as the toolbar's and the menus' screens are, after the session's start posted there.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    ActionManager.getInstance().dispatchAction("DiagTerminalSummary", null, mainFrame);
                }
            });
            assert splash != null;   
            splash.hide();
            splash.dispose();
            splash = null;
            // Release the startup listeners; the poll loop goes on for the events that follow.
            cleanup();
            shuttingDown = false;
            return;
            
        case 132:
        // 132 and 190 (the dialog's retry) clear the host and rebuild or refresh the window. A
        // pending server address may then start a new boot.
        case 190:
            switchServer(null);
            createWindow();
            return;
            
        case 207:
            showUnknownError();
            return;
        }
    }


    protected void startup() throws FrameworkException {
        final StringBuffer buf = new StringBuffer();
        buf.append(Messages.versionLabel.resolve(false, new String[0])+" ");
        buf.append(AppBranding.getApplicationShortName());
        buf.append(": ");
        buf.append("5.5.190");
        buf.append(Messages.javaLabel.resolve(false, new String[0])+" ");
        buf.append(System.getProperty("java.version"));
        buf.append(")");
        System.out.println(buf.toString());
        context.initialize();
        monitor = new ListenerRegistrar(this,
                                                        context.getController());
        monitor.register();
    }

    
    /**
     * Shows an error dialog to the user. Choosing the second option restarts 
     * the connection sequence; anything else exits the application.
     * @param msg a message to display to the user explaining the problem.
     */
    private void showErrorDialog(final String msg) {
        final Object[] options =
            new Object[] { "OK",
                           new StringBuffer().append(Messages.retryLabel.resolve(false, new String[0])).
                                   append(" ").
                                   append(AppBranding.getApplicationShortName()).
                                   toString()};
        final Object[] constraints = options;
        final int choice = JOptionPane.showOptionDialog(mainFrame,
                                                              msg,
                                                              Messages.dialogTitle.resolve(false, new String[0]),
                                                              JOptionPane.DEFAULT_OPTION,
                                                              JOptionPane.ERROR_MESSAGE,
                                                              null,
                                                              constraints,
                                                              constraints[0]);
        // Index 1 is the retry option and schedules 190. "OK" and closing the dialog (-1) both
        // exit.
        if (choice == 1) {
            scheduleEvent(190);
        } else {
            exitApplication();
        }
    }
    
    /**
     * Shuts down (completely) this application.
     */
    final void exitApplication() {
        cleanup();
        System.exit(0);
    }

    /**
     * Shows a status update later on the event dispatch thread.
     */
    static void showStatusLater(final RadioWmtBuilderInternal app, final int progress,
            final String message) {
        SwingUtilities.invokeLater(new NotifyTask(app, progress, message));
    }

    /**
     * Determines whether the table lists more than one distinct key.
     */
    static boolean hasMultipleHosts(final RadioWmtBuilderInternal app, final ColumnTable table) {
        final HashSet set = new HashSet();
        for (int i = 0; i < table.getRowCount(); i++) {
            set.add(table.getValue(i, ProtocolKeys.SERVER_ADDRESS));
        }
        // A table with no rows, or with one distinct key, gives false.
        if (set.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Reacts to the server manager: exits when requested, otherwise switches 
     * to the selected server.
     */
    static void handleServerSelection(final RadioWmtBuilderInternal app) {
        if (app.serverManager.isExitRequested()) {
            app.exitApplication();
            return;
        }
        if (app.serverManager.hasSelection()) {
            try {
                app.switchServer(new IpAddress(app.serverManager.getSelectedServer(), app.serverManager.getSelectedServer().length() != 0));
            } catch (final Exception ex) {
                ex.printStackTrace();
                final StringBuffer buf = new StringBuffer();
                buf.append(AppBranding.getApplicationShortName());
                buf.append(Messages.invalidServerPrefix.resolve(false, new String[0]));
                buf.append(app.serverManager.getSelectedServer());
                buf.append("'.");
                app.showErrorDialog(buf.toString());
            }
        }
    }

    /** Shows the login state again after a change of its models, as the workspace start does. */
    static void refreshState(final RadioWmtBuilderInternal app) {
        if (app.loginState.isAvailable()) {
            app.updateState(app.loginState.isBusy() ? AppState.ONLINE : AppState.OFFLINE);
        } else {
            app.updateState(AppState.CONNECTING);
        }
    }

    static void postEvent(final RadioWmtBuilderInternal app, final int id) {
        app.scheduleEvent(id);
    }

    /**
     * Builds an HTML table of the host names in the table, skipping the 
     * first local host entry unless <code>localSkipped</code> is set.
     */
    static StringBuffer buildHostTable(final RadioWmtBuilderInternal app, boolean localSkipped,
            final ColumnTable table) {
        final StringBuffer buf = new StringBuffer(Messages.hostTableHeader.resolve(false, new String[0]));
        for (int i = 0; i < table.getRowCount(); i++) {
            final IpAddress ns = (IpAddress) table.getValue(i, ProtocolKeys.SERVER_ADDRESS);
            // Only the first row that refers to the local host is skipped. Later matches are
            // listed.
            if (!localSkipped && isLocalHost(ns)) {
                localSkipped = true;
            } else {
                buf.append("<tr><td>");
                buf.append(ns.toInetAddress().getHostName());
                buf.append("</td></tr>");
                if (i + 1 < table.getRowCount()) {
                }
            }
        }
        buf.append("</table>");
        return buf;
    }
    
}
