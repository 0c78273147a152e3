package wmt.common.app;

import unnamed.Messages;

import wmt.common.framework.ProgressEvent;

/**
 * A utility class to assist with communications received from the tracker.
 *
 */
final class TrackerListener implements wmt.common.framework.TrackerListener {
    
    /**
     * Creates a new instance of TrackerListener
     */
    TrackerListener(TerminalApp owner) {
    	this.owner = owner;
    } // end constructor
    
    public final void trackerEventArrived(ProgressEvent event) {
        // Only event types 2 to 5 wake the thread waiting in TerminalApp.initialize; all other
        // types are ignored.
        if ((event.getType() == 2) || 
              (event.getType() == 3) || 
              (event.getType() == 4) ||
              (event.getType() == 5)) {
    			// Notify the monitor on a separate thread.
    			MonitorNotifier notifier = new MonitorNotifier(this);
        		Thread monitorNotifierThread = new Thread(notifier, Messages.MONITOR_NOTIFIER_THREAD_NAME.format(false, new String [0])); 
    			monitorNotifierThread.start();
        } // end if
    } // end trackerEventArrived    
    
    final TerminalApp owner;
    
} // end TrackerListener
