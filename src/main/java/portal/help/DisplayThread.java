/*
 * Runs on its own thread and opens help pages in the system browser, so callers never block on the
 * browser. It and HtmlHelpSubsystem share the owner's _signal monitor: the owner writes _displayId
 * and notifies under it, and this thread reads _displayId under it. Each page is found through
 * getDisplayFile. A page that is missing or unusable is reported back through showRedirectError.
 */
package portal.help;

import java.io.File;
import java.net.MalformedURLException;

import unnamed.AttributeKeys;
import unnamed.BrowserLauncher;

final class DisplayThread implements Runnable {
    private HtmlHelpSubsystem htmlHelp;

    DisplayThread(HtmlHelpSubsystem subsystem) {
        htmlHelp = subsystem;
    }

    public final void run() {
//Waits until a topic id is set, shows the startup dialog once,
//then opens the display file each time the signal is notified
    try {
        synchronized (htmlHelp._signal) {
            if (htmlHelp._displayId == null) {
                htmlHelp._signal.wait();
            }
            assert htmlHelp._displayId != null;
        }
        htmlHelp.startupHelpSystem();
        // The monitor is held for the whole loop and released only inside wait, so the owner can
        // notify only while this thread is waiting, and no request after startup is missed;
        // _displayId is re-read on each pass.
        synchronized (htmlHelp._signal) {
            while (true) {
                try {
                    File displaySoundFile;
                    displaySoundFile = htmlHelp.getDisplayFile();
                    if (displaySoundFile.exists()) {
                        BrowserLauncher.openUrl(displaySoundFile.toURL().toString());
                    } else {
                        // A missing page is logged with its id, and the user is offered the portal
                        // introduction instead through a dialog posted to the event thread.
                        System.out.println(new StringBuffer().append(AttributeKeys.noDisplayFilePrefix.format(false, new String[0])).append(htmlHelp._displayId).append("'.").toString());
                        htmlHelp.showRedirectError(new StringBuffer().append(AttributeKeys.redirectLead.format(false, new String[0])).append(AttributeKeys.redirectMiddle.format(false, new String[0])).append(AttributeKeys.redirectEnd.format(false, new String[0])).toString(), PORTAL_MANUAL_ID);
                    }
                } catch (MalformedURLException exc) {
                    // A file path that cannot become a URL is handled the same way as a missing
                    // file.
                    System.out.println(new StringBuffer().append(AttributeKeys.noDisplayFilePrefix.format(false, new String[0])).append(htmlHelp._displayId).append("'.").toString());
                    htmlHelp.showRedirectError(new StringBuffer().append(AttributeKeys.redirectLead.format(false, new String[0])).append(AttributeKeys.redirectMiddle.format(false, new String[0])).append(AttributeKeys.redirectEnd.format(false, new String[0])).toString(), PORTAL_MANUAL_ID);
                }
                htmlHelp._signal.wait();
            }
        }
    } catch (InterruptedException exc) {
        // Interruption ends the thread, and help requests made after that are no longer shown.
        exc.printStackTrace();
    }
    }

    private static final String PORTAL_MANUAL_ID = "EUPC01PortalIntroduction";
}
