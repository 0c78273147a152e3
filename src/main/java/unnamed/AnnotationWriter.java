/*
 * Writes annotation element values into a byte buffer: for each value an optional name index, then
 * a tag code and constant-pool indexes. Nested annotations and arrays each get a child writer over
 * the same output. The child reserves a two-byte count slot, which its clear call fills in. Parent
 * and child append to one buffer, so a child's values must all be written, and its clear called,
 * before the parent writes anything more.
 */
package unnamed;

final class AnnotationWriter implements AnnotationValueVisitor {
   /**
    * Number of values written through this writer; clear stores it into the reserved slot.
    */
   private int valueCount;
   private final ByteArrayWriter output;
   private final ConstantPool constantPool;
   /**
    * When true, each value is preceded by the constant-pool index of its name; writers for array
    * elements are created with false.
    */
   private final boolean named;
   /**
    * Offset in patchTarget of the two bytes that receive valueCount; it is ignored when
    * patchTarget is null.
    */
   private final int patchOffset;
   private final ByteArrayWriter patchTarget;

   AnnotationWriter(ConstantPool constantPool, boolean named, ByteArrayWriter output, ByteArrayWriter patchTarget, int patchOffset) {
      this.constantPool = constantPool;
      this.named = named;
      this.output = output;
      this.patchTarget = patchTarget;
      this.patchOffset = patchOffset;
   }

   public final void put(String name, Object value) {
      // Each call counts as one value, so a whole primitive array below still adds only one to the
      // count.
      ++this.valueCount;
      ConstantPool pool = this.constantPool;
      if(this.named) {
         this.output.writeShort(pool.utf8(name));
      }
      if(value instanceof String) {
         this.output.writeMedium(115, pool.utf8((String)value));
      } else if(value instanceof Byte) {
         this.output.writeMedium(66, pool.constant(((Byte)value).byteValue()).index);
      } else if(value instanceof Boolean) {
         boolean flag = ((Boolean)value).booleanValue();
         // Booleans go into the pool as the int constants 1 or 0.
         this.output.writeMedium(90, pool.constant(flag?1:0).index);
      } else if(value instanceof Character) {
         this.output.writeMedium(67, pool.constant(((Character)value).charValue()).index);
      } else if(value instanceof Short) {
         this.output.writeMedium(83, pool.constant(((Short)value).shortValue()).index);
      } else if(value instanceof ClassRef) {
         this.output.writeMedium(99, pool.utf8(((ClassRef)value).getDescriptor()));
      } else if(value instanceof byte[]) {
         byte[] values = (byte[])value;
         // A primitive array is written inline as the array tag and its length, then one tag and
         // constant index per element; an empty array writes only that header.
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(66, pool.constant(values[i]).index);
         }
      } else if(value instanceof boolean[]) {
         boolean[] values = (boolean[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(90, pool.constant(values[i]?1:0).index);
         }
      } else if(value instanceof short[]) {
         short[] values = (short[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(83, pool.constant(values[i]).index);
         }
      } else if(value instanceof char[]) {
         char[] values = (char[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(67, pool.constant(values[i]).index);
         }
      } else if(value instanceof int[]) {
         int[] values = (int[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(73, pool.constant(values[i]).index);
         }
      } else if(value instanceof long[]) {
         long[] values = (long[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(74, pool.constant(values[i]).index);
         }
      } else if(value instanceof float[]) {
         float[] values = (float[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(70, pool.constant(values[i]).index);
         }
      } else if(value instanceof double[]) {
         double[] values = (double[])value;
         this.output.writeMedium(91, values.length);

         for(int i = 0; i < values.length; ++i) {
            this.output.writeMedium(68, pool.constant(values[i]).index);
         }
      } else {
         // Any other value is added to the pool, and its code is picked by indexing the entry's
         // tag into the string. For example, tag 3 gives 'I'; a tag of 9 or more would throw
         // StringIndexOutOfBoundsException.
         ConstantEntry entry = pool.constant(value);
         // the entry's tag selects the element type character
         this.output.writeMedium(".s.IFJDCS".charAt(entry.tag), entry.index);
      }
   }

   public final void addValue(String name, String descriptor, String value) {
      ++this.valueCount;
      if(this.named) {
         this.output.writeShort(this.constantPool.utf8(name));
      }
      // Writes the tag with the descriptor's index, then the index of the value string as two more
      // bytes.
      this.output.writeMedium(101, this.constantPool.utf8(descriptor)).writeShort(this.constantPool.utf8(value));
   }

   public final AnnotationValueVisitor beginGroup(String name, String descriptor) {
      ++this.valueCount;
      if(this.named) {
         this.output.writeShort(this.constantPool.utf8(name));
      }
      // The trailing writeShort(0) reserves the nested annotation's count slot; it is the last two
      // bytes written, hence position - 2 for the child.
      this.output.writeMedium(64, this.constantPool.utf8(descriptor)).writeShort(0);
      // The child is named, so each of its values gets a name index.
      return new AnnotationWriter(this.constantPool, true, this.output, this.output, this.output.position - 2);
   }

   public final AnnotationValueVisitor beginNode(String name) {
      ++this.valueCount;
      if(this.named) {
         this.output.writeShort(this.constantPool.utf8(name));
      }
      // The second argument is the element count placeholder and occupies the last two bytes
      // written, which is why the child patches position - 2.
      this.output.writeMedium(91, 0);
      // Array elements carry no names, so the child is created with named set to false.
      return new AnnotationWriter(this.constantPool, false, this.output, this.output, this.output.position - 2);
   }

   public final void clear() {
      // store the number of written values in the two bytes reserved for it
      if(this.patchTarget != null) {
         byte[] buffer = this.patchTarget.buffer;
         // The count is split big-endian: 300 stores 1 then 44, and counts above 65535 keep only
         // their low 16 bits.
         buffer[this.patchOffset] = (byte)(this.valueCount >>> 8);
         buffer[this.patchOffset + 1] = (byte)this.valueCount;
      }

   }
}
