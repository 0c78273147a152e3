package wmt.common.app;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApplianceConnection;
import unnamed.AttributeKeys;
import unnamed.IpAddress;
import unnamed.Preconditions;

/**
 * Discovers servers on the local network by sending a poll to the
 * broadcast address and collecting the replies.
 */
public final class ServerFinder
{

    /* Upper bound (exclusive) of the local port range tried by openSocket() */
    private int         port             = 26099;

    /* The Broadcast Address to which the poll is sent; the system property wmt.discovery.address
       replaces it (e.g. with 127.0.0.1 for tests) */
    String              broadcastAddress = System.getProperty("wmt.discovery.address", "255.255.255.255");

    /* Holding array for Listeners */
    final List listeners;

    /**
     * Null when no direct address was given; MaintenanceTask then skips its direct check.
     */
    final IpAddress installDir;

    /* The thread listening to the socket */
    private Thread waiterThread;

    /* The maintenance thread */
    private Thread runnerThread;

    /**
     * Guards the listeners list while it is iterated for notifications.
     */
    Object lock = new Object();

    DatagramSocket waiterSocket;

    /** The thread responsible for polling */
    private Thread polltasker;

    /** Number of retries attempted (reset it using resetRetries() method) */
    int            retryCount = 0;


    public ServerFinder()
    {
        listeners = new ArrayList();
        installDir = null;
    }

    public ServerFinder(IpAddress ipAddress)
    {
        listeners = new ArrayList();
        Preconditions.requireNonNull(ipAddress);
        installDir = ipAddress;
    }


    //
    //Starts server discovery

    public final void start()
    {
        // start may run only once per instance; a second call would leak the first threads and
        // socket.
        assert waiterThread == null;
        try
        {
            runnerThread = new Thread(new MaintenanceTask(this), "WmtFinder maint");
            runnerThread.start();
            // If no port can be bound, waiterSocket stays null and the poll and reader threads
            // still start.
            openSocket();
            polltasker = new Thread(new DiscoveryPollTask(this), AttributeKeys.pollThreadName.toText(false, new String[0]));
            polltasker.start();
            waiterThread =  new Thread(new ResponseReader(this), AttributeKeys.responseThreadName.toText(false, new String[0]));
            waiterThread.start();
        }
        catch (SocketException socketexception)
        {
            socketexception.printStackTrace();
            notifyListeners();
        }
    }

    

    //
    //Stops server discovery

    public final void stop()
    {
        try
        {
            // Threads are joined before the socket is closed, so neither one uses it after the
            // close.
            if (waiterThread != null)
            {
                waiterThread.interrupt();
                waiterThread.join();
            }
            if (polltasker != null)
            {
                polltasker.interrupt();
                polltasker.join();
            }
        }
        catch (InterruptedException _ex)
        {
            _ex.printStackTrace();
        }
        finally
        {
            // The socket is closed even if the join was interrupted.
            if (waiterSocket != null)
            {
                waiterSocket.close();
                waiterSocket = null;
            }
        }
    }

    

    //
    //Binds the first free local UDP port of the discovery range

    private void openSocket()
        throws SocketException
    {
        // Tries local ports 26006 through 26098 in turn and keeps the first one that binds.
        for (int i = 26006; i < port; i++)
        {
            try
            {
                waiterSocket = new DatagramSocket(new InetSocketAddress(i));
                break;
            }
            catch (BindException bindexception)
            {
                // The error is reported only for the last port tried, so earlier busy ports stay
                // silent.
                if (i + 1 == port)
                    System.err.println(new StringBuffer().append("WmtFinder:").append(bindexception.getMessage()).toString());
            }
            catch (SocketException socketexception)
            {
                if (i + 1 == port)
                    System.err.println(new StringBuffer().append("WmtFinder:").append(socketexception.getMessage()).toString());
            }
            catch (NullPointerException npe)
            {
                System.out.println("rcrrrNullPointer Somewhere:" + npe.getMessage());
                npe.printStackTrace();
            }
        }
        if (waiterSocket == null)
            System.err.println(AttributeKeys.noSocketMessage.toText(false, new String[0]));
        else
            waiterSocket.setSoTimeout(100);
    }

    

    //
    //Splits the body of a reply into its NUL-separated entries. A NUL that
    //directly follows '=' does not end an entry.

    private static List parseMessage(byte data[])
    {
        List entries = new ArrayList();
        StringBuffer temp = new StringBuffer();
        try
        {
            // Skips the five-letter tag and its NUL terminator; parsing starts at the first entry.
            int i = "MARGE".length() + 1;

            int j;
            for (j = i; j < data.length; j++)
            {
                byte value;
                // A NUL directly after '=' marks an empty value and is kept within the same entry.
                // For example "a=\0b=1\0" gives the entries "a=" followed by "b=1"... the text
                // after the kept NUL is joined on, so it yields "a=b=1".
                if ((value = data[j]) == 0)
                    if (j > 1 && data[j - 1] != '=')
                    {
                        temp.append(new String(data, i, j - i, "UTF-8"));
                        entries.add(temp.toString());
                        temp.setLength(0);
                        i = j + 1;
                    }
                    else
                    {
                        temp.append(new String(data, i, j - i, "UTF-8"));
                        i = j + 1;
                    }
            }

            // Text left after the last NUL is kept, so a body that does not end in NUL still
            // yields its final entry.
            if (i < j)
                temp.append(new String(data, i, j - i, "UTF-8"));
            if (temp.length() > 0)
                entries.add(temp.toString());
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        return entries;
    }

    

    //
    //Notify all listeners that the Finder process has completely failed.

    final void notifyListeners()
    {
        synchronized (lock)
        {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((FinderListener)iterator.next()).onFailed())
                ;
        }
    }

    

    //
    //Notify all listeners that a server has been found.

    final void notifyServerFound(HostEntry entry)
    {
        synchronized (lock)
        {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((FinderListener)iterator.next()).onServerFound(entry))
                ;
        }
    }

    

    //
    //Returns the key=value pairs of a MARGE reply, or null if the packet is not one.

    final Map parseResponse(byte[] data)
    {
        boolean isReply;
        // A reply must start with "MARGE" in any letter case, followed by a NUL byte.
        if (data.length < "MARGE".length() + 1)
            isReply = false;
        else if (data["MARGE".length()] == 0)
        {
            isReply = true;
            for (int i = 0; i < "MARGE".length(); i++)
                if (Character.toUpperCase((char) data[i]) != "MARGE".charAt(i))
                {
                    isReply = false;
                    break;
                }
        }
        else
            isReply = false;
        if (!isReply)
            return null;
        List entries = parseMessage(data);
        Map values = new HashMap();
        for (Iterator iterator = entries.iterator(); iterator.hasNext();)
        {
            String entry = (String) iterator.next();
            int separator = entry.indexOf('=');
            // Entries without '=' are dropped; for a repeated key, the later entry wins.
            if (separator != -1)
                values.put(entry.substring(0, separator), entry.substring(separator + 1));
        }
        return values;
    }

    

    //
    //Sends the poll to the broadcast address.

    final void sendPoll()
        throws IOException
    {
        // Uses the platform default charset; the poll is sent to UDP port 26005 from the bound
        // discovery port.
        byte[] bytes = "HOMER".getBytes();
        waiterSocket.send(new DatagramPacket(bytes, bytes.length, new InetSocketAddress(broadcastAddress, 26005)));
    }

    

    //
    //Adds a listener to the holding array.

    public final void addListener(FinderListener finderlistener)
    {
        // This list is not guarded by lock, so listeners should be added before start.
        listeners.add(finderlistener);
    }

    

    //
    //Resets the retry counter for the connection retries

    public final void resetRetries()
    {
        retryCount = 0;
    }


    /**
     * Requests the file version.xml from the given server; the
     * installation is considered up if that file is found.
     */
    public final boolean checkVersionFile( final IpAddress serverIpAddress )
    {
        // Any failure counts as "not found"; the method never throws.
        try {
            String check = serverIpAddress + "/" + "version.xml";
            final ApplianceConnection connection = new ApplianceConnection( check, true );
            if ( connection.isConnected() ) {
                System.out.println(AttributeKeys.versionFound.toText(false, new String[0]));
                        return true;
            } else {
                System.out.println(AttributeKeys.versionNotFound.toText(false, new String[0]));
                return false;
            }
        } catch ( final Exception e ) {
            System.out.println(AttributeKeys.versionNotFound.toText(false, new String[0]));
            return false;
        }
    }
}
