package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The header of a management protocol message. Requests and replies share it; all fields are
 * big-endian:
 * <pre>
 * off 0  s8   session id (a reply echoes the id of its request)
 *     1  u8   request type (2 GET, 4 GET_NEXT, 5 NGET, 6 NGET_NEXT, 8 GSET)
 *     2  u16  message length in bytes, header included
 *     4  u16  status (0 = success; 0 in requests)
 *     6  u8   flags: bit 0 = last reply message of the request, bit 1 = Huffman-coded payload
 *     7  u8   object count
 *     8  s32  row limit
 *    12  s32  row offset
 * </pre>
 * Each object follows as: s16 error flag (0 in requests), s32 context flags, the instance
 * (a count byte and the tagged items), u16 object id, u16 value length and the value (requests
 * other than GSET send length 0 and no value).
 */
public class MessageReader {

    /** The header length in bytes. */
    static final int HEADER_SIZE = 16;
    static final int FLAG_LAST = 1;
    static final int FLAG_HUFFMAN = 2;

    /** The registry the sessions belong to. */
    protected final SessionRegistry registry;
    byte id;
    int type;
    int length;
    int status;
    int flags;
    int count;
    int limit;
    int offset;

    public MessageReader(SessionRegistry registry) {
        this.registry = registry;
    }

    /**
     * Reads a header. The header is always plain; when it announces a Huffman-coded payload the
     * stream is switched to decoding.
     */
    public final void read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        id = in.readByte();
        type = in.readUnsignedByte();
        length = in.readUnsignedShort();
        status = in.readUnsignedShort();
        flags = in.readUnsignedByte();
        count = in.readUnsignedByte();
        limit = in.readInt();
        offset = in.readInt();
        if (length < HEADER_SIZE)
            throw new DecodeException("Message length " + length + " is shorter than its header");
        if ((flags & FLAG_HUFFMAN) != 0 && stream instanceof BooleanControlledStream)
            ((BooleanControlledStream) stream).setActive(true);
    }

    /** Writes the header; length is the whole message length. */
    final void writeHeader(DataOutputStream out) throws IOException {
        out.writeByte(id);
        out.writeByte(type);
        out.writeShort(length);
        out.writeShort(status);
        out.writeByte(flags);
        out.writeByte(count);
        out.writeInt(limit);
        out.writeInt(offset);
    }

    /** The session id as a signed byte value. */
    public final Integer getMessageId() {
        return new Integer(id);
    }

    /** The whole message length, header included. */
    public final int getLength() {
        return length;
    }

    /** The payload length: the bytes after the header. */
    public final int getSize() {
        return length - HEADER_SIZE;
    }

    /** Takes over the header fields of a header just read. */
    public final void initFrom(MessageReader header) {
        id = header.id;
        type = header.type;
        length = header.length;
        status = header.status;
        flags = header.flags;
        count = header.count;
        limit = header.limit;
        offset = header.offset;
    }
}
