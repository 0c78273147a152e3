package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data packed in the LZMA ("lzma alone") format: a 13-byte header (properties, dictionary
 * size, unpacked size or -1) followed by the range-coded stream, which ends after the unpacked size
 * or at an end marker.
 */
public final class LzmaInputStream extends InputStream
{
    private static final int STATES = 12;
    private static final int POS_BITS_MAX = 4;
    private static final int END_POS_MODEL_INDEX = 14;
    private static final int FULL_DISTANCES = 128;
    private static final int ALIGN_BITS = 4;
    private static final int MATCH_MIN_LEN = 2;

    private final InputStream in;
    private final int lc;
    private final int lp;
    private final int pb;
    private final byte[] dict;
    private int dictPos;
    private long total;
    private boolean dictFull;
    private long remaining;
    private boolean finished;
    private int available;

    private int range = 0xFFFFFFFF;
    private int code;

    private final short[] literal;
    private final short[] isMatch = probs(STATES << POS_BITS_MAX);
    private final short[] isRep = probs(STATES);
    private final short[] isRepG0 = probs(STATES);
    private final short[] isRepG1 = probs(STATES);
    private final short[] isRepG2 = probs(STATES);
    private final short[] isRep0Long = probs(STATES << POS_BITS_MAX);
    private final short[] posSlot = probs(4 << 6);
    private final short[] posDecoders = probs(1 + FULL_DISTANCES - END_POS_MODEL_INDEX);
    private final short[] align = probs(1 << ALIGN_BITS);
    private final short[] lenCoder = probs(2 + (16 << 3) * 2 + 256);
    private final short[] repLenCoder = probs(2 + (16 << 3) * 2 + 256);
    private int state;
    private int rep0;
    private int rep1;
    private int rep2;
    private int rep3;

    /**
     * Reads the header at once.
     *
     * @throws IOException  If the header cannot be read or is not valid.
     */
    public LzmaInputStream(InputStream in) throws IOException
    {
        if (in == null) {
            throw new IOException("no input");
        }
        this.in = in;
        int properties = readByte();
        if (properties >= 9 * 5 * 5) {
            throw new IOException("bad LZMA properties");
        }
        lc = properties % 9;
        lp = (properties / 9) % 5;
        pb = properties / 45;
        int dictSize = 0;
        for (int i = 0; i < 4; i++) {
            dictSize |= readByte() << (8 * i);
        }
        long size = 0;
        for (int i = 0; i < 8; i++) {
            size |= ((long) readByte()) << (8 * i);
        }
        remaining = size;
        if (dictSize < 0 || dictSize > (1 << 28)) {
            throw new IOException("unsupported LZMA dictionary size");
        }
        dict = new byte[Math.max(dictSize, 1 << 12)];
        literal = probs(0x300 << (lc + lp));
        int first = readByte();
        for (int i = 0; i < 4; i++) {
            code = (code << 8) | readByte();
        }
        if (first != 0 || code == range) {
            throw new IOException("corrupt LZMA stream");
        }
        finished = remaining == 0;
    }

    private static short[] probs(int count)
    {
        short[] result = new short[count];
        java.util.Arrays.fill(result, (short) 1024);
        return result;
    }

    private int readByte() throws IOException
    {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public int read() throws IOException
    {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        if (length == 0) {
            return 0;
        }
        while (available == 0) {
            if (finished) {
                return -1;
            }
            step();
        }
        int count = Math.min(length, available);
        int start = dictPos - available;
        if (start < 0) {
            start += dict.length;
        }
        for (int i = 0; i < count; i++) {
            buffer[offset + i] = dict[start];
            if (++start == dict.length) {
                start = 0;
            }
        }
        available -= count;
        return count;
    }

    public void close() throws IOException
    {
        in.close();
    }

    private void put(byte b)
    {
        dict[dictPos++] = b;
        if (dictPos == dict.length) {
            dictPos = 0;
            dictFull = true;
        }
        total++;
        available++;
        if (remaining > 0) {
            remaining--;
        }
    }

    private byte back(int distance)
    {
        int index = dictPos - distance;
        return dict[index < 0 ? index + dict.length : index];
    }

    /** Decodes one literal or match into the dictionary. */
    private void step() throws IOException
    {
        int posState = (int) total & ((1 << pb) - 1);
        if (bit(isMatch, (state << POS_BITS_MAX) + posState) == 0) {
            decodeLiteral();
            state = state < 4 ? 0 : state < 10 ? state - 3 : state - 6;
            finished = remaining == 0;
            return;
        }
        int len;
        if (bit(isRep, state) != 0) {
            if (total == 0) {
                throw new IOException("corrupt LZMA stream");
            }
            if (bit(isRepG0, state) == 0) {
                if (bit(isRep0Long, (state << POS_BITS_MAX) + posState) == 0) {
                    state = state < 7 ? 9 : 11;
                    put(back(rep0 + 1));
                    finished = remaining == 0;
                    return;
                }
            } else {
                int distance;
                if (bit(isRepG1, state) == 0) {
                    distance = rep1;
                } else {
                    if (bit(isRepG2, state) == 0) {
                        distance = rep2;
                    } else {
                        distance = rep3;
                        rep3 = rep2;
                    }
                    rep2 = rep1;
                }
                rep1 = rep0;
                rep0 = distance;
            }
            len = decodeLength(repLenCoder, posState);
            state = state < 7 ? 8 : 11;
        } else {
            rep3 = rep2;
            rep2 = rep1;
            rep1 = rep0;
            len = decodeLength(lenCoder, posState);
            state = state < 7 ? 7 : 10;
            rep0 = decodeDistance(len);
            if (rep0 == -1) {
                finished = true;
                return;
            }
            if (rep0 < 0 || rep0 >= dict.length || (!dictFull && rep0 >= total)) {
                throw new IOException("corrupt LZMA stream");
            }
        }
        len += MATCH_MIN_LEN;
        if (remaining >= 0 && remaining < len) {
            throw new IOException("corrupt LZMA stream");
        }
        for (int i = 0; i < len; i++) {
            put(back(rep0 + 1));
        }
        finished = remaining == 0;
    }

    private void decodeLiteral() throws IOException
    {
        int prev = total == 0 ? 0 : back(1) & 0xFF;
        int litState = (((int) total & ((1 << lp) - 1)) << lc) + (prev >>> (8 - lc));
        int base = 0x300 * litState;
        int symbol = 1;
        if (state >= 7) {
            int matchByte = back(rep0 + 1) & 0xFF;
            do {
                int matchBit = (matchByte >>> 7) & 1;
                matchByte <<= 1;
                int b = bit(literal, base + ((1 + matchBit) << 8) + symbol);
                symbol = (symbol << 1) | b;
                if (matchBit != b) {
                    break;
                }
            } while (symbol < 0x100);
        }
        while (symbol < 0x100) {
            symbol = (symbol << 1) | bit(literal, base + symbol);
        }
        put((byte) symbol);
    }

    /** The length decoder: choice, choice 2, 16 low and 16 mid trees of 3 bits, one high tree of 8. */
    private int decodeLength(short[] probs, int posState) throws IOException
    {
        if (bit(probs, 0) == 0) {
            return tree(probs, 2 + (posState << 3), 3);
        }
        if (bit(probs, 1) == 0) {
            return 8 + tree(probs, 2 + (16 << 3) + (posState << 3), 3);
        }
        return 16 + tree(probs, 2 + (16 << 3) * 2, 8);
    }

    private int decodeDistance(int len) throws IOException
    {
        int lenState = Math.min(len, 3);
        int slot = tree(posSlot, lenState << 6, 6);
        if (slot < 4) {
            return slot;
        }
        int directBits = (slot >>> 1) - 1;
        int distance = (2 | (slot & 1)) << directBits;
        if (slot < END_POS_MODEL_INDEX) {
            return distance + reverseTree(posDecoders, distance - slot, directBits);
        }
        distance += directBits(directBits - ALIGN_BITS) << ALIGN_BITS;
        return distance + reverseTree(align, 0, ALIGN_BITS);
    }

    /** Decodes a bit tree whose probabilities start at base (index 1 of the tree). */
    private int tree(short[] probs, int base, int bits) throws IOException
    {
        int m = 1;
        for (int i = 0; i < bits; i++) {
            m = (m << 1) + bit(probs, base + m);
        }
        return m - (1 << bits);
    }

    private int reverseTree(short[] probs, int base, int bits) throws IOException
    {
        int m = 1;
        int symbol = 0;
        for (int i = 0; i < bits; i++) {
            int b = bit(probs, base + m);
            m = (m << 1) + b;
            symbol |= b << i;
        }
        return symbol;
    }

    private int directBits(int count) throws IOException
    {
        int result = 0;
        for (int i = 0; i < count; i++) {
            range >>>= 1;
            code -= range;
            int t = 0 - (code >>> 31);
            code += range & t;
            normalize();
            result = (result << 1) + t + 1;
        }
        return result;
    }

    private int bit(short[] probs, int index) throws IOException
    {
        int prob = probs[index];
        int bound = (range >>> 11) * prob;
        int result;
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            result = 0;
        } else {
            range -= bound;
            code -= bound;
            probs[index] = (short) (prob - (prob >>> 5));
            result = 1;
        }
        normalize();
        return result;
    }

    private void normalize() throws IOException
    {
        if ((range & 0xFF000000) == 0) {
            range <<= 8;
            code = (code << 8) | readByte();
        }
    }
}
