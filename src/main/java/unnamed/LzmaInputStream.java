package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.LZMAInputStream;

/**
 * Reads an LZMA-compressed stream (the ".lzma" format: properties, dictionary size and
 * uncompressed size, then the compressed data) and gives the uncompressed bytes. The decoding is
 * done by the XZ for Java library.
 */
public final class LzmaInputStream extends LZMAInputStream
{
    /**
     * @param in    The compressed stream, read from its first byte.
     * @throws IOException  If the header cannot be read or is not valid.
     */
    public LzmaInputStream(InputStream in) throws IOException
    {
        super(in);
    }
}
