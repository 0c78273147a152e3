package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads or writes the fields of a binary file: little-endian integers (low byte first) and
 * fixed-length text fields padded with zero bytes.
 */
public final class BinaryFileIO {
    private final File file;
    private DataInputStream in;
    private DataOutputStream out;

    public BinaryFileIO(File file) {
        this.file = file;
    }

    public final void openInput() throws IOException {
        in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
    }

    public final void closeInput() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
    }

    public final void openOutput() throws IOException {
        out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
    }

    public final void closeOutput() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }

    public final byte readByte() throws IOException {
        return in.readByte();
    }

    public final short readUnsignedByte() throws IOException {
        return (short) in.readUnsignedByte();
    }

    public final short readShort() throws IOException {
        int low = in.readUnsignedByte();
        return (short) (low | (in.readUnsignedByte() << 8));
    }

    public final int readUnsignedShort() throws IOException {
        return readShort() & 0xFFFF;
    }

    /** @return the 32-bit value read, unsigned (0 to 4294967295) */
    public final long readInt() throws IOException {
        long low = readUnsignedShort();
        return low | ((long) readUnsignedShort() << 16);
    }

    /** Reads a text field of {@code length} bytes; the text ends at the first zero byte. */
    public final String readString(int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        int end = 0;
        while (end < length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, "ISO-8859-1");
    }

    public final void skipBytes(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            if (in.read() < 0) {
                throw new EOFException();
            }
        }
    }

    public final void writeUnsignedByte(int value) throws IOException {
        out.writeByte(value);
    }

    public final void writeUnsignedShort(int value) throws IOException {
        out.writeByte(value);
        out.writeByte(value >> 8);
    }

    /** Writes the low 32 bits of the value. */
    public final void writeInt(long value) throws IOException {
        writeUnsignedShort((int) value);
        writeUnsignedShort((int) (value >> 16));
    }

    /** Writes a text field of {@code length} bytes, cut or padded with zero bytes. */
    public final void writeString(String text, int length) throws IOException {
        byte[] bytes = (text == null ? "" : text).getBytes("ISO-8859-1");
        for (int i = 0; i < length; i++) {
            out.writeByte(i < bytes.length ? bytes[i] : 0);
        }
    }

    public final void writePadding(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            out.writeByte(0);
        }
    }
}
