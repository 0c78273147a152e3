package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One request to the device and its replies: encodes the transaction as a request message
 * (see {@link MessageReader} for the layout) and decodes each reply message into the
 * transaction's objects, then tells the request's listener.
 */
public final class ClientSession extends MessageReader implements Stateful {

    /** The transaction sent and filled by the replies. */
    public final Transaction request;
    /** The request type code. */
    public final int type;
    private ReplyListener source;
    private boolean last;

    ClientSession(SessionRegistry registry, Transaction request, byte id, int type, int limit, int offset) {
        super(registry);
        this.request = request;
        this.type = type;
        this.id = id;
        super.type = type;
        this.limit = limit;
        this.offset = offset;
    }

    public final Integer getId() {
        return getMessageId();
    }

    public final Transaction getState() {
        return request;
    }

    public final Transaction getTransaction() {
        return request;
    }

    /** The row limit of the request. */
    public final int getRequestData() {
        return limit;
    }

    /**
     * Stops waiting for replies: later replies to this session are read and told to no one. The id
     * stays taken until the last of them is read (the read loop frees it), so a new request never
     * gets the reply the device still owes a released one.
     */
    public final void reset() {
        source = null;
    }

    /** True once the last reply message of the request has been read. */
    public final boolean isDetailed() {
        return last;
    }

    /**
     * Writes the request as one message.
     * @param source told of each reply
     */
    public final void send(ReplyListener source, OutputStream out) throws IOException {
        this.source = source;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(body);
        Object[] entries = request.toEntryArray();
        for (int i = 0; i < entries.length; i++) {
            MessageBase entry = (MessageBase) entries[i];
            data.writeShort(0);
            data.writeInt(entry.getContext().getFlags());
            entry.getInstance().writeTo(data);
            entry.write(data, type == GetRequestType.GSET.getCode());
        }
        ByteArrayOutputStream message = new ByteArrayOutputStream(HEADER_SIZE + body.size());
        length = HEADER_SIZE + body.size();
        status = 0;
        flags = 0;
        count = entries.length;
        writeHeader(new DataOutputStream(message));
        body.writeTo(message);
        synchronized (out) {
            message.writeTo(out);
            out.flush();
        }
    }

    /**
     * Reads the objects of a reply message whose header was taken over with initFrom, sets the
     * transaction's status and tells the listener.
     * @param size the payload length
     * @return this session; isDetailed tells whether that was the last reply
     */
    public final ClientSession decode(DataInputStream stream, int size) throws IOException {
        DataInputStream in = stream;
        if ((flags & FLAG_HUFFMAN) == 0) {
            byte[] payload = new byte[size];
            stream.readFully(payload);
            in = new DataInputStream(new ByteArrayInputStream(payload));
        }
        Object[] entries = request.toEntryArray();
        for (int i = 0; i < count && i < entries.length; i++) {
            MessageBase entry = (MessageBase) entries[i];
            entry.setFlags(in.readShort());
            entry.setContext(new ContextIdentifier(in.readInt()));
            entry.setInstance(IntValue.readFrom(in));
            entry.read(in, true);
        }
        last = (flags & FLAG_LAST) != 0;
        request.setStatus(new TransactionStatus(status, last));
        if (source != null)
            source.handleValue(new StateChangeEvent(this, 0, request));
        return this;
    }

    public final String toString() {
        return "Session " + id + " type " + type + ": " + request;
    }
}
