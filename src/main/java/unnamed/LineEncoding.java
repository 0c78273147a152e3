package unnamed;

/**
 * Which side of a tributary a loopback faces: the receive (radio-facing) or the transmit
 * (line-facing) side. The encoding is the code sent to the device.
 */
public final class LineEncoding extends EncodedEnumeration
{
    LineEncoding(String name, int code)
    {
        super(name, code);
    }

    public static final LineEncoding RECEIVE = new LineEncoding("RECEIVE", 1);

    public static final LineEncoding TRANSMIT = new LineEncoding("TRANSMIT", 2);
}
