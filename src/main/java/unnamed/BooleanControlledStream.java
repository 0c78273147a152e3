package unnamed;

import java.io.InputStream;

/**
 * An input stream with a decoding mode that can be switched on and off.
 */
public abstract class BooleanControlledStream extends InputStream {

    /** Switches decoding on or off. */
    public abstract void setActive(boolean active);
}
