package unnamed;

import java.io.IOException;

/**
 * Read failure of the packed data (e.g. the LZMA stream ends early).
 */
public class NodeIoException extends IOException {

    public NodeIoException(String message) {
        super(message);
    }
}
