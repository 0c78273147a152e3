package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import syviza.definition.ObjectDef;

public abstract class MessageBase {

   private ObjectDef def;

   private ContextIdentifier contextId;

   private short flags; // 16 bits

   private IntValue instance;

   private short sequenceNumber;

   /**
    * Constructs a new, empty message object with the specified definition.
    *
    * @param id The context identifier
    * @param o The definition of this message object
    */
   MessageBase(final ContextIdentifier id, final ObjectDef o) {
      this(id, o, new IntValue());
   }

   /**
    * Constructs a new, empty message object with the specified definition and specified instance number.
    *
    * @param id The context identifier
    * @param o The definition of this message object
    * @param i The instance number associated with this message object
    */
   MessageBase(final ContextIdentifier id, final ObjectDef o, final int i) {
      this(id, o, new IntValue(i));
   }

   MessageBase(final ContextIdentifier id, final ObjectDef o, final IntValue intValue) {
      contextId = id;
      def = o;
      instance = intValue;
      flags = 0;
      // A definition's maximum size must not exceed 1500 bytes.
      assert def.getMaxSize() <= 1500;
   }

   public final int getId() {
      return def.getObjectId();
   }

   public final short getSequence() {
      return sequenceNumber;
   }

   /**
    * Returns the maximum size given by this object's definition.
    */
   protected int getMaxLength() {
      return def.getMaxSize();
   }

   public void setInt(final int value) {
      // Subclasses override only the setters matching their value type; any other setter trips the
      // assertion.
      assert false;
   }

   public void setLong(final long value) {
      assert false;
   }

   public void setString(final String value) {
      assert false;
   }

   public void setBytes(final byte[] value) {
      assert false;
   }

   public abstract void setValue(Object value);

   public final void setFlags(final int bits) {
      // Only the low 16 bits are kept, so 0x1FFFF is stored as 0xFFFF, which reads back as -1.
      flags = (short) bits;
   }

   public final IntValue getInstance() {
      return instance;
   }

   public final void setContext(final ContextIdentifier contextid) {
      contextId = contextid;
   }

   public final void setInstance(final IntValue instanceValue) {
      instance = instanceValue;
   }

   public final short getFlags() {
      return flags;
   }

   public final ContextIdentifier getContext() {
      return contextId;
   }

   /**
    * Return the unadorned string of this value.
    * @return string representing this message object.
    */
   public String toString() {
      return "BASE OBJECT";
   }

   /**
    * Return a 'human' string describing this value. By default this is the unadorned string.
    *
    * @return human-readble string of this value.
    */
   public String describe() {
      return toString();
   }

   public void write(final DataOutputStream stream, final boolean withValue) throws IOException {
      // The base writes only the object id; the sequence number read back in read() is not written
      // here.
      stream.writeShort(def.getObjectId());
   }

   /**
    * Reads the object id and the sequence number of this object from the stream.
    *
    * @param in The stream to read
    * @param checkId if true, verify objectId was correct and validate this object
    * @throws java.io.IOException Decode or stream I/O error
    */
   public void read(final DataInputStream in, final boolean checkId) throws IOException {
      // Wire order is the object id, then the sequence number, each a 16-bit big-endian short.
      final short objectId = in.readShort();
      sequenceNumber = in.readShort();
      if (checkId) {
         // An id above 32767 can never match, because the read short is sign-extended.
         if (objectId != def.getObjectId()) {
            throw new DecodeException("Received objectId does not match requested."
                                      + " Expected: "
                                      + def.getObjectId()
                                      + " ("
                                      + def.getName()
                                      + "), Actual: "
                                      + objectId);
         }
         // Object id 10000 skips validation even when the id is checked.
         if (def.getObjectId() != 10000) {
            validate();
         }
      }
   }

   public final String toDetailString() {
      final StringBuffer text = new StringBuffer();
      text.append("  ID ").append(def.getObjectId()).append(" (").append(def.getName()).append(")").append(def.getFlags());
      text.append("  context ID ").append(contextId).append(" instance ").append(instance);
      text.append(" value ").append(toString());
      return text.toString();
   }

   protected abstract void validate() throws DecodeException;

   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof MessageBase)) {
         return false;
      }
      final MessageBase msgobj = (MessageBase) obj;
      // Compare flags, IDs, context IDs, and instance values.
      final boolean equals = (flags == msgobj.flags) && (def.getObjectId() == msgobj.def.getObjectId())
                             && (contextId.equals(msgobj.contextId)) && (instance.equals(msgobj.instance));
      return equals;
   }

   public int hashCode() {
      // Combines the object id, the context, the flags and the instance with multiplier 29,
      // matching the fields used in equals.
      int returnVal = (29 * def.getObjectId() + contextId.hashCode()) * 29;
      returnVal = (returnVal + flags) * 29 + instance.hashCode();
      return returnVal;
   }

   public final String getName() {
      return def.getName();
   }

   public final ObjectDef getDefinition() {
      return def;
   }

   public abstract void setText(String s);

}
