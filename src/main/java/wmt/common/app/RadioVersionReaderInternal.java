/*
 * Fetches version.xml from the device named by the context's screen, parses it, and downloads what
 * it lists while posting progress events. It then relaunches the application if the launch flags
 * allow. Any failure during the fetch becomes an error dialog, and the process exits after it.
 * printClasspath sets updater and versionInfo, which startup and toString read later.
 */
package wmt.common.app;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

import javax.swing.JOptionPane;

import org.xml.sax.SAXException;

import unnamed.ApplianceConnection;
import unnamed.AttributeKeys;

import wmt.common.components.ComponentException;
import wmt.common.framework.ConfigurationException;
import wmt.radiodist.app.RadioWmtBuilderInternal;

/** Reads the version information from the device and relaunches the application when needed.
 */
public class RadioVersionReaderInternal extends RadioWmtBuilderInternal {
    
    protected final boolean boot() {
        return true;
    }
    
    protected final void startup() {
        
        // The version number printed here is fixed in the code, not read from the device.
        System.out.println(AttributeKeys.VERSION_PREFIX.get(false) + " " + AppBranding.getApplicationShortName() +
            ": " + "5.5.190");
        
        // First progress event. The second argument then rises through 10, 15 and 65 in the later
        // calls as the fetch proceeds.
        enqueueEvent(0,
            0,
            AttributeKeys.START_MESSAGE_PREFIX.get(false) + " " + AppBranding.getApplicationShortName()
            + AttributeKeys.START_MESSAGE_SUFFIX.get(false));
        
        // Every catch below ends in showErrorDialog, which exits the JVM, so the code after this
        // try runs only when printClasspath returns normally.
        try {
            printClasspath();
        } catch (AutoVersionException j) {
            showErrorDialog(j.getMessage());
        } catch (ConfigFileNotFoundException az) {
            String sev = "";
            // A null, empty or whitespace-only message counts as absent, and the built-in
            // configuration error text is shown instead.
            boolean exceptionMessage = (az.getMessage() != null &&
                az.getMessage().trim().length() > 0);
            if (exceptionMessage) {
                sev =   az.getMessage();
            } else {
                sev = AppBranding.getApplicationShortName()
                    + AttributeKeys.CONFIG_ERROR_TEXT.get(false)
                    + AttributeKeys.CONFIG_ERROR_DETAIL.get(false)
                    + AttributeKeys.CONTACT_PREFIX.get(false)
                    + " " + AppBranding.getCompany()
                    + AttributeKeys.CONTACT_SUFFIX.get(false);
            }
            
            showErrorDialog(sev);
        } catch (FileNotFoundException e) {
            String sev
                = AppBranding.getApplicationShortName()
                + AttributeKeys.FILE_NOT_FOUND_TEXT.get(false)
                + " " + AppBranding.getProduct()
                + AttributeKeys.FILE_NOT_FOUND_DETAIL.get(false) + AttributeKeys.FILE_NOT_FOUND_ADVICE.get(false)
                + AttributeKeys.CONTACT_PREFIX.get(false)
                + " " + AppBranding.getCompany()
                + AttributeKeys.CONTACT_SUFFIX.get(false);
            
            showErrorDialog(sev);
        } catch (ConnectException e) {
            // The connection error text comes from a newly created ConfigurationException's
            // detail, not from the caught exception.
            showErrorDialog(buildErrorMessage(new ConfigurationException().getDetail()));
        } catch (NoClassDefFoundError e) {
            // The missing class name taken from the error is placed inside the message, followed
            // by a closing parenthesis, a full stop and a newline.
            String sev = AppBranding.getApplicationShortName()
                + AttributeKeys.MISSING_CLASS_TEXT.get(false)
                + AttributeKeys.MISSING_CLASS_DETAIL.get(false) +
                e.getMessage()
                + ").\n"
                + AttributeKeys.CONTACT_PREFIX.get(false)
                + " " + AppBranding.getCompany()
                + AttributeKeys.CONTACT_SUFFIX.get(false);
            
            showErrorDialog(sev);
        } catch (VersionReadException o) {
            showErrorDialog(o.getMessage());
        } catch (SocketException e) {
            String sev = AppBranding.getApplicationShortName()
                + AttributeKeys.SOCKET_ERROR_TEXT.get(false)
                + AttributeKeys.SOCKET_ERROR_DETAIL.get(false)
                + AttributeKeys.SOCKET_ERROR_ADVICE.get(false)
                + AttributeKeys.SOCKET_ERROR_CONTACT.get(false)
                + " " + AppBranding.getCompany()
                + AttributeKeys.CONTACT_SUFFIX.get(false);
            showErrorDialog(sev);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(e.getMessage());
        }
        
        try {
            // The refresh runs on its own thread. Any exception while starting that thread is
            // ignored, so startup still goes on to cleanup.
            Thread refresher = new Thread(new DelayedRefresh(this));
            refresher.start();
        } catch (Exception ignore) {

		}
        
        cleanup();
        // A relaunch happens only when Launcher accepts the flags taken from the parsed version
        // file. Otherwise startup simply returns after cleanup.
        if (Launcher.canUseJar(updater)) {
            System.out.println(AttributeKeys.RELAUNCH_NOTICE.get(false));
            Launcher.relaunchWithMode(context.getScreen(), updater);
            
            try {
                // Waits 30 seconds (30 * 1000 ms) after starting the relaunch, then exits. An
                // interrupt cuts the wait short and the exit follows at once.
                Thread.sleep(30 * 1000);
            } catch (InterruptedException ie) {
            }
            System.exit(0);
        }
    }
  
    protected final void initEnvironment() {
    }

    /**
     * Set at the end of a successful printClasspath and null before that; toString turns null into
     * an empty string.
     */
    private VersionSummary versionInfo;
    private LaunchFlags updater;
    
    /**
     * Reads the device's version file, parses it and downloads the files it lists, then records
     * the launch flags and a version summary. Each step posts a progress event.
     */
    private void printClasspath() throws IOException,
    SAXException, AutoVersionException, VersionReadException, ComponentException {
        String baseAddress;
        String tempVersionInfo = null;
        try {
            baseAddress = "http://" + context.getScreen() + "/";
            StringBuffer sb = new StringBuffer();
            sb.append(baseAddress);
            sb.append("version.xml");

            ApplianceConnection applianceConnection =
                new ApplianceConnection(
                    sb.toString(), true);
            tempVersionInfo = applianceConnection.readString();
        } finally {
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(AttributeKeys.VERSION_FETCHED_PREFIX.get(false) + " " + AppBranding.getApplicationShortName());
        sb.append(AttributeKeys.VERSION_FETCHED_SUFFIX.get(false));
        
        enqueueEvent(1, 
            10,
            sb.toString());
        
        final DeviceVersionFile source = new DeviceVersionFile(tempVersionInfo);
        source.parse();
        
        enqueueEvent(1,
            15,
            source.getDescription());
        
        // The downloads use the same base address. ProgressReporter gets the range 15 to 65, which
        // fits between the events posted before and after.
        source.download(baseAddress, 
            new ProgressReporter(this,15,65,source));
        
        updater = source.flags;
        
        sb = new StringBuffer();
        sb.append(AttributeKeys.VERSION_DONE_PREFIX.get(false) + " "
            + AppBranding.getApplicationShortName());
        sb.append(AttributeKeys.VERSION_DONE_SUFFIX.get(false));
        
        enqueueEvent(1, 
            65,
            sb.toString());
        
        String address = context.getScreen().toString();
        versionInfo = new VersionSummary(address, source.manifest.getEntries());
    }
    
    /**
     * Shows a modal error dialog and exits the JVM with status 0 once it is closed, so no caller
     * continues past this call.
     */
    private static void showErrorDialog(String mrg) {
        JOptionPane.showMessageDialog(null, mrg, AttributeKeys.ERROR_TITLE.get(false), 
            JOptionPane.ERROR_MESSAGE);
        System.exit(0);        
    }
    
    /** Shows the server picker again for the delayed refresh; createWindow is protected. */
    static void access$700(RadioVersionReaderInternal reader) {
        reader.createWindow();
    }

    /**
     * Returns an empty string until a version summary exists, and the summary's own string form
     * after that. RadioVersionReader forwards its toString here.
     */
    public String toString() {
        if (versionInfo == null) {
            return "";
        } else {
            return versionInfo.toString();
        }
    }
}
