/*
 * Base for comparable items that subclasses write to and read from data streams, check for
 * validity and render as text. Both stream methods may throw IOException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class SerializableItem implements Comparable {
    public SerializableItem() {
    }
    
    abstract void writeTo(DataOutputStream dataOutputStrem) throws IOException;    
    abstract void readFrom(DataInputStream dataInputStream) throws IOException;
    abstract boolean isValid();    
    public abstract String toString();
}
