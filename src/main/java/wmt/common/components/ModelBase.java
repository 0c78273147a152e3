package wmt.common.components;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FileSystem;
import unnamed.Session;
import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ModelChangeSupport;
import wmt.common.framework.ParameterEvent;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Base for named models that notify listeners and filter alarm events through accepts.
 */
public abstract class ModelBase implements ItemFilter {
    /**
     * Constructs a new ModelBase with the specified name.
     */
    public ModelBase(String name) {
        // A null name fails here, before any state is set up.
        if(name == null)
            throw new NullPointerException();
        // One event object is created per model and reused for every notification.
        this.listeners = new ModelChangeSupport();
        this.model = new ParameterEvent(this, name);
    }

    /**
     * Add the specified ModelChangeListener to this model.
     *
     * @param l  the specified ModelChangeListener
     */
    public final void addModelChangeListener(ModelChangeListener l) {
        listeners.addModelChangeListener(l);
    }

    /**
     * Removes the specified ModelChangeListener from this model.
     *
     * @param l  the specified ModelChangeListener
     */
    public final void removeModelChangeListener(ModelChangeListener l) {
        listeners.removeModelChangeListener(l);
    }

    /**
     * Notifies all ModelChangeListeners of this ModelObject that this
     * ModelObject has changed.
     */
    protected final void notifyModelChanged() {
        listeners.fireEvent(model);
    }

    private ModelChangeSupport listeners;
    private ParameterEvent model;
    public abstract boolean accepts(AlarmEvent alarmevent);
    /**
     * Returns a new list with only the accepted events, in the same order; the input is not
     * changed. Each element must be an AlarmEvent or the cast throws.
     */
    public final List filter(List list) {
        Iterator iter = list.listIterator();
        List list1;
        for(list1 = new ArrayList(); iter.hasNext(); ) {
            AlarmEvent mevent;
            if(accepts(mevent = (AlarmEvent)iter.next()))
                list1.add(mevent);
        }
        return list1;
    }

    /**
     * Leaves the listeners and event null, so notifyModelChanged or adding listeners on an
     * instance built this way throws NullPointerException.
     */
    public ModelBase() {
    }





    /**
     * Send the lines of a text file to the client in ASCII format.
     * @param fileName    text file to send to client
     */
    public static void sendAsciiFile(String fileName, Session session) {
    	FileSystem path = session.getFileSystem();
    	FileSystem file = path.lookup(fileName);
    	Reader reader = file == null ? null : file.getReader();
    	if (reader == null) {
    	    session.reply("553 Filename not allowed (" + fileName + ")");
    	    return;
    	}
    	BufferedReader bf = new BufferedReader(reader);
        Socket dataSocket=session.getDataSocket();
       

        session.reply("150 Opening ASCII mode data connection for " + fileName);
        

        // Send lines from the file
        try {
            // A positive session offset resumes the transfer; for ASCII it skips that many
            // characters, not bytes.
            if (session.getOffset() > 0) {
                bf.skip(session.getOffset());
            }

            PrintWriter dataOut = new PrintWriter(dataSocket.getOutputStream());

            String line = bf.readLine();
            while (line != null) {
                if (line != null) {
                    dataOut.println(line);
                    dataOut.flush();
                }
                line = bf.readLine();
            }

            // The data socket is closed after each file; one data connection carries one transfer.
            dataOut.close();
            dataSocket.close();
            bf.close();

        } catch (Exception e) {
            System.out.println("Error sending file in ASCII format for RETR");
            System.out.println(e);
            // On failure the file and the data socket are closed and a 426 reply ends the transfer.
            try {
                bf.close();
                dataSocket.close();
            } catch (Exception ce) {
            }
            session.reply("426 ASCII transfer aborted");
            return;
        }

        session.reply("226 ASCII transfer complete");             

    }     

    


    /**
     * Send a file to the client in 'Image' (Binary) format.
     *      
     * @param filename String specifying file to read bytes from.
     */
    public static void sendBinaryFile(String filename, Session session) {
        BufferedOutputStream dataOut = null;
        InputStream fi=session.getFileSystem().openStream(filename);       
        BufferedInputStream fileIn = new BufferedInputStream(fi); 
        // The clock value is discarded.
        System.currentTimeMillis();
        // The stream is opened again, replacing the first, which is closed.
        try {
            fileIn.close();
        } catch (IOException ioe) {
        }
        fi=session.getFileSystem().openStream(filename);       
        BufferedInputStream temp = new BufferedInputStream(fi,100000); 
        fileIn=temp;
       

        // Error encountered
        if (fi == null) {
            System.out.println("Error sending file in BINARY format for RETR, file not found, or object not in child list");
            session.reply("553 Filename not allowed (" + filename + ")");
            return;
        }

        // Send file
        Socket dataSocket = session.getDataSocket();
        session.reply("150 Opening BINARY mode data connection for " + filename);

        try {
            if (session.getOffset() > 0) {
                // The offset is counted in bytes for binary transfers.
                fileIn.skip(session.getOffset());
            }
            dataOut = new BufferedOutputStream(dataSocket.getOutputStream(), 100000);
            int c = fileIn.read();
            while (c >= 0) {
                dataOut.write(c);
                c = fileIn.read();
            }
            dataOut.flush();
            dataOut.close();
            dataSocket.close();
            fileIn.close();
           
        } catch (Exception e) { // Clean up
            // The cleanup closes each resource separately so one failed close does not skip the
            // rest.
            try {
                if (dataOut != null)
                    dataOut.close();
            } catch (IOException ioe) {
            }
            try {
                dataSocket.close();
            } catch (IOException ioe) {
            }
            try {
                fileIn.close();
            } catch (IOException ioe) {
            }
            System.out.println("Error sending file in BINARY format for RETR");
            System.out.println(e);
            session.reply("426 BINARY transfer aborted");
            return;
        }

        
        session.reply("226 BINARY transfer complete");
    }
}
