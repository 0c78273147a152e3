package unnamed;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads messages from a connection on its own thread and hands each one
 * to the matching session.
 */
public final class IncomingConnectionHandler
{
    /** Data stream. */
    private final DecodingInputStream connection;
    /** Registry of the sessions. */
    private final SessionRegistry dispatcher;
    /** List of loaders. */
    final List pending = new ArrayList();
    /** Core thread. */
    private final Thread thread;
    /**
     * Set by close(). It only suppresses the error log; it does not stop the read loop.
     */
    private volatile boolean closed = false;
    /** The number of messages read on this connection. */
    private int messageCount;

    /**
     * Creates a handler.
     * @param connection Connection to read from.
     * @param dispatcher This is used to map read data into specific
     * messages.
     */
    public IncomingConnectionHandler(final DecodingInputStream connection, final SessionRegistry dispatcher)
    {
        this.connection = connection;
        this.dispatcher = dispatcher;
        // Build thread.
        this.thread = new Thread(new ReadLoopRunner(this), "IncomingConnection");
    }

    /**
     * Starts the connection and immediately begins listening.
     */
    public final void start()
    {
        thread.start();
    }

    /**
     * Start looping.
     */
    public final void readLoop()
    {
        final MessageReader reader = new MessageReader(dispatcher);
        try
        {
            while (true)
            {
                connection.setActive(false);

                // Do a mark.
                connection.mark(1600);

                // Read the message header.
                reader.read(connection);

                final Integer messageId = reader.getMessageId();

                // Do we have a session for this?
                if (dispatcher.hasSession(messageId))
                {
                    // Fetch the session.
                    final ClientSession session = dispatcher.getSession(messageId);

                    // Initialize the session.
                    session.initFrom(reader);

                    // Decode.
                    if (session.decode(new DataInputStream(connection), session.getSize()).isDetailed())
                    {
                        dispatcher.removeSession(session);
                    }
                }
                else
                {
                    // No session for this message.
                    connection.setActive(false);

                    // Skip this field.
                    skipBytes(reader.getLength());
                }
                // Message processed.
                messageCount++;
            }
        }
		catch (SocketException e)
        {
			// Connection error.
			handleError(e);
        }
		catch (ArrayIndexOutOfBoundsException e)
        {
			handleError(e);
        }
		catch (Exception e)
        {
			handleError(e);
        }
    }

	/**
	 * Handles a fatal connection error.
	 */
	private void handleError(final Exception e)
    {
		// Get the connection status.
		final ConnectionStatus status = ConnectionStatus.fromException(e);

		// If we were closed, then we are ok. We just don't know about it yet.
		if (!closed)
        {
			// Is this corrupted?
			if (status.isCorrupt())
				logProtocolError(e);
            else
				System.out.println("Connection Lost: " + status.toString());
        }

		// Notify the close.
		try
        {
	        // Blocks until the listeners on the Swing event thread have run. This must not be
	        // called from that thread, and readLoop runs on its own thread.
	        EventQueue.invokeAndWait(new ListenerNotifier(this, status));
        }
		catch (InterruptedException e1)
        {
			e1.printStackTrace();
        }
		catch (InvocationTargetException e1)
        {
			e1.printStackTrace();
        }
	}

	/**
	 * Consumes the bytes.
	 */
    private void skipBytes(final int bytesRemaining) throws IOException
    {
        connection.reset();

        // Consume the number of bytes required.
        int remaining = bytesRemaining;
        // Skip may consume fewer bytes than asked, or none, so this loops until the full length
        // has been consumed.
        do
        {
            final long skipReturnValue = connection.skip(remaining);
            if (skipReturnValue > 0)
                remaining -= skipReturnValue;
            else if (connection.read() == -1)
                throw new EOFException();
            else
                remaining--;
        } while (remaining > 0);
    }

    /**
     * Handles a bad protocol read.
     */
    private void logProtocolError(final Exception e)
    {
        final PrintStream out = System.out;

        out.println("Protocol Error: " + e.getMessage());
        try
        {
            dumpBytes();
        }
        catch  (IOException e1)
        {
            out.println(" -- Failed to dump current transation --");
        }

        e.printStackTrace(out);
    }

    /**
     * Writes the contents of the current transaction to System.out.
     */
    private void dumpBytes() throws IOException
    {
        connection.reset();

        int value = connection.read();
        int i = 0;

        // Prints at most 1000 bytes, two hex digits each, with a line break after every 32 bytes.
        while (value != -1 && i < 1000)
        {
            i++;
            int j = value & 0xff;
            final String hexValue = new BigInteger(j + "").toString(16);
            System.out.print(StringUtils.pad(hexValue, 2, '0', true) + " ");

            value = connection.read();
            if ((i & 0x1f) == 0)
                System.out.println();
        }
     }

    /**
     * Adds a new listener to this connection.
     * @param listener The listener to add.
     */
    public final void addListener(final ConnectionStateListener listener)
    {
        // Listeners can only be added before start().
        assert !thread.isAlive();

        pending.add(listener);
    }

    /**
     * Closes this handler.
     */
    public final void close()
    {
        this.closed = true;
    }

    /**
     * @return the number of messages processed.
     */
    public final int getMessageCount()
    {
        return messageCount;
    }
}
