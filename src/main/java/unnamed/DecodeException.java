/*
 * IOException for decoding failures, carrying either a fixed default message or the caller's
 * message.
 */
package unnamed;

import java.io.IOException;

public final class DecodeException extends IOException {

    public DecodeException()
    {
        super("An error occurred while decoding data from the node");
    }
    
    public DecodeException(String message)
    {
        super(message);
    }
}
