/*
 * Fetches a string from an ApplianceConnection on a background thread and delivers it on the Swing
 * event thread. fetchAsync stores the source and the DataSink before starting the thread. run then
 * queues a DataDeliveryTask with the reply's bytes, or a ResetTask if any step throws.
 */
package wmt.common.components;

import java.awt.EventQueue;

import unnamed.ApplianceConnection;
import unnamed.Messages;

final class AsyncFetcher extends Thread {

    private String source;
    DataSink callback;
    
    /**
     * A thread can be started only once, so a second call on the same instance fails inside start
     * and only prints the stack trace.
     */
    public final void fetchAsync(String s, DataSink datasink) {
        source = s;
        callback = datasink;
        try {
            start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void run() {
        try {
            System.out.println(source);
            ApplianceConnection connection = new ApplianceConnection(source);
            final String text = connection.readString();
            // A null reply is delivered as an empty array; getBytes uses the charset readString
            // decodes with.
            final  byte[] bytes = text == null ? new byte[0] : text.getBytes("ISO-8859-1");
            EventQueue.invokeLater(new DataDeliveryTask(this,(bytes)));
        } catch(Exception e) {
            e.printStackTrace();
            EventQueue.invokeLater(new ResetTask(this));
        }
    }

    static final String DEFAULT_NAME = Messages.defaultName.resolve(false);

	AsyncFetcher() {
	}
	}
