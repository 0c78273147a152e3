/*
 * Input stream that decodes bits through a code tree, taking each input byte's bits least
 * significant first, or passes bytes through unchanged when decoding is off. read walks the tree
 * from the root one bit per step and refills a one-byte buffer once its eight bits are used. mark
 * and reset save and restore that byte, its bit position, both counters and the mode together, so
 * a reset resumes partway through a byte.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class DecodingInputStream extends BooleanControlledStream
{

    public DecodingInputStream(InputStream in)
    {
        tree = new HuffmanCodeTable();
        bitCount = 8;
        decoding = true;
        input = in;
    }

    public final int read()
        throws IOException
    {
        if(!decoding)
        {
            bytesRead++;
            outputCount++;
            return input.read();
        }
        TreeNode node = tree.getRoot();
        do
        {
            // all bits of the current byte consumed: fetch the next one
            if(bitCount == 8)
            {
                int i;
                // End of input returns -1, even partway down the tree.
                if((i = input.read()) == -1)
                    return -1;
                bitCount = 0;
                bytesRead++;
                currentByte = (byte)i;
            }
            // The low bit picks the child and the byte then shifts right; for example byte 0x06
            // yields bits 0, 1, 1 and then zeros.
            node = node.getChild(currentByte & 1);
            currentByte >>= 1;
            bitCount++;
            if(!node.isLeaf())
                continue;
            // A terminal leaf emits nothing and discards the rest of the current byte, so decoding
            // restarts at the root with the next input byte.
            if(node.isTerminal())
            {
                node = tree.getRoot();
                bitCount = 8;
                continue;
            }
            outputCount++;
            return node.getValue();
        } while(true);
    }

    public final int available()
        throws IOException
    {
        // Returns 1 whenever bits remain in the buffered byte, even if they may not complete a
        // code.
        if(bitCount == 8 && input.available() == 0)
            return 0;
        else
            return 1;
    }

    public final void mark(int i)
    {
        input.mark(i << 1);
        markBitCount = bitCount;
        markByte = currentByte;
        markBytesRead = bytesRead;
        markOutputCount = outputCount;
        markDecoding = decoding;
    }

    public final void reset()
        throws IOException
    {
        input.reset();
        bitCount = markBitCount;
        currentByte = markByte;
        bytesRead = markBytesRead;
        outputCount = markOutputCount;
        decoding = markDecoding;
    }

    public final boolean markSupported()
    {
        return input.markSupported();
    }

    public final void close()
        throws IOException
    {
        input.close();
    }

    public final void setActive(boolean active)
    {
        // Switching modes drops any bits left in the buffered byte.
        decoding = active;
        bitCount = 8;
    }

    private HuffmanCodeTable tree;
    private final InputStream input;
    private int bitCount;
    private byte currentByte;
    private int bytesRead;
    private int outputCount;
    private boolean decoding;
    private int markBitCount;
    private byte markByte;
    private int markBytesRead;
    private int markOutputCount;
    private boolean markDecoding;
}
